/*
 * Declares what the category presenter draws: messages and errors, prices in a given currency,
 * loading states, the media gallery and the loaded product. Some error calls carry a RetryRequest
 * whose execute reruns the failed step. It extends ItemCardView for Category, and the presenter
 * keeps the view only when showData receives an instance of this type.
 */
package net.landavo.scenes.category.presenter;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.utils.ItemPagerAdapter;
import net.landavo.utils.offline.RetryRequest;
import net.landavo.utils.bases.itemcard.ItemCardView;

/**
 * Category screen view. Every method is called by CategoryPresenter through categoryView.
 */
public interface CategoryView extends ItemCardView<Category> {
    void showMessage(String errorMessage);

    void showError(String errorMessage, ErrorType errorType);

    void showErrorWithAction(String errorMessage, ErrorType errorType, RetryRequest job);

    void showErrorDialog(String s, ErrorType errorType, RetryRequest job);

    void showGalleryItems(List<ItemPagerAdapter.MediaGalleryItem> items);

    void showBuyNow();

    void showPlay();

    void navigateBack();

    void showFreeLabel();

    void showMinPrice(Double min, Currency c);

    void showRegularPrice(Double regular, Currency c);

    void showCategory(Category selectedItem);

    void showLoading();

    void showPriceLoading();

    void showProduct(Product product);
}
