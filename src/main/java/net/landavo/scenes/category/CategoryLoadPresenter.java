/*
 * Loads a category by id through a CategoryLoader and reports the result to the attached LoadView.
 * It is both the loader callback and the retry action. The last requested id is stored, so
 * perform, which the CallbackRetryRequest created in onError runs, repeats the same load. showData
 * must be called before loadCategory, because both callbacks use the view without a null check.
 */
package net.landavo.scenes.category;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.offline.CallbackRetryRequest;
import net.landavo.utils.offline.RetryRequest;

/**
 * Gets the category for the category screen when only its id was handed over (e.g. from a search
 * result or a deep link); a failed load is offered for retry.
 */
public class CategoryLoadPresenter implements BaseView<CategoryLoadPresenter.LoadView>,
        CategoryLoader.CategoryCallback, CallbackRetryRequest.RetryAction {

    public interface LoadView {
        void showCategory(Category category);

        void showLoadError(String message, RetryRequest retryRequest);
    }

    private final CategoryLoader categoryLoader;
    private LoadView view;
    private int categoryId;

    public CategoryLoadPresenter(CategoryLoader categoryLoader) {
        this.categoryLoader = categoryLoader;
    }

    @Override
    public void showData(LoadView view) {
        this.view = view;
    }

    public void loadCategory(int categoryId) {
        this.categoryId = categoryId;
        categoryLoader.loadCategory(categoryId, this);
    }

    @Override
    public void perform() {
        // A retry uses the stored id, so it targets the category whose load failed.
        loadCategory(categoryId);
    }

    @Override
    public void onSuccess(Category category) {
        view.showCategory(category);
    }

    @Override
    public void onError(String message, ErrorType error) {
        view.showLoadError(message, new CallbackRetryRequest(this));
    }
}
