/*
 * Handles the first-page response: it sorts the list by price in place, stores a copy in the
 * presenter, sets currentPage to 1 and shows it. An error hands the view a retry that reruns
 * loadInitial through the presenter's perform.
 */
package net.landavo.scenes.main.section;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.utils.offline.CallbackRetryRequest;

class FirstPageCallback implements ResponseListener<List<Category>> {
	final CategoryListPresenter presenter;

	FirstPageCallback(CategoryListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(int responseCode, List<Category> categories) {
		presenter.sortByPrice(categories);
		presenter.categories = new ArrayList<>(categories);
		presenter.currentPage = 1;
		presenter.view.showCategoriesLoaded(categories);
		// Must follow the show call, which resets the scroll listener, so the counter ends at 1.
		presenter.view.notifyItemChanged(presenter.currentPage);
	}

	@Override
	public void onError(String errorMessage, ErrorType type, int responseCode) {
		presenter.view.onLoadError(errorMessage, type, new CallbackRetryRequest(presenter));
	}
}
