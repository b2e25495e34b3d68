/*
 * Handles the reply for one requested page and remembers that page's index, so the presenter's
 * page counter and any retry both refer to it.
 */
package net.landavo.scenes.inventory.collections;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.utils.offline.CallbackRetryRequest;

class PageResponseCallback implements ResponseListener<InventoryResponse> {
    final InventoryCollectionPresenterImpl presenter;
    final int pageIndex;

    PageResponseCallback(InventoryCollectionPresenterImpl presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(int statusCode, InventoryResponse response) {
        // currentPage only moves forward; for example, a late reply for page 2 after page 3 has
        // arrived leaves it at 3.
        if (pageIndex > presenter.currentPage)
            presenter.currentPage = pageIndex;
        // A null reply or a page size of 0 marks the end: later loadPage calls return at once and
        // only hide the footer.
        if (response == null || response.getPage().getSize() == 0) {
            presenter.lastPageReached = true;
            presenter.view.hideLoading();
        } else {
            // The cards go into the presenter's list and, in the same order, to the view, which
            // keeps tap positions aligned with the list.
            presenter.items.addAll(new ArrayList<>(response.getEmbedded().getCards()));
            presenter.view.appendItems(presenter.toListItems(new ArrayList<>(response.getEmbedded().getCards())));
        }
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType, int statusCode) {
        // A retry asks for the page that failed again.
        presenter.view.onLoadFailed(errorMessage, errorType, new CallbackRetryRequest(() -> {
            presenter.loadPage(pageIndex);
        }));
    }
}
