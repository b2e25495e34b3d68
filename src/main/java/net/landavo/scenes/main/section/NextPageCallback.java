/*
 * Handles one later page. Success records the page as current and either appends the items or, on
 * a null or empty list, marks paging finished and hides the spinner. An error hands the view a
 * retry that requests the same page again.
 */
package net.landavo.scenes.main.section;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.utils.offline.CallbackRetryRequest;

class NextPageCallback implements ResponseListener<List<Category>> {
	final CategoryListPresenter presenter;
	final int page;

	NextPageCallback(CategoryListPresenter presenter, int loadingPage) {
		this.presenter = presenter;
		this.page = loadingPage;
	}

	@Override
	public void onSuccess(int responseCode, List<Category> categories) {
		presenter.currentPage = page;
		if (categories == null || categories.isEmpty()) {
			presenter.lastPageReached = true;
			presenter.view.hideLoadingMore();
		} else {
			// Later pages are appended in server order, not price-sorted, and this relies on the
			// first page having set presenter.categories.
			presenter.categories.addAll(categories);
			presenter.view.appendCategories(categories);
		}
	}

	@Override
	public void onError(String errorMessage, ErrorType type, int responseCode) {
		presenter.view.onNextPageError(errorMessage, type,
				new CallbackRetryRequest(() -> presenter.loadPage(page)));
	}
}
