/*
 * Adapts the inventory service's response listener to the presenter. A successful response with
 * embedded cards goes to showKeys as a fresh list copy; an error goes to the view with a retry
 * that runs loadKeys again.
 */
package net.landavo.scenes.inventory;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Puts the first inventory page into the keys section, with the count of all cards as its badge.
 */
class SectionsCallback implements ResponseListener<InventoryResponse> {
    final InventoryPresenter presenter;

    SectionsCallback(InventoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int statusCode, InventoryResponse response) {
        // Without cards the keys section keeps showing its placeholder.
        if (response == null || response.getEmbedded() == null) {
            return;
        }
        // The cards are copied into a new ArrayList, so the section does not hold the response's
        // own list.
        presenter.showKeys(new ArrayList<>(response.getEmbedded().getCards()),
                response.getPage().getTotalElements());
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType, int statusCode) {
        // presenter::loadKeys builds a new request on each retry, with the same page 1 parameters.
        presenter.view.onLoadFailed(errorMessage, errorType, new CallbackRetryRequest(presenter::loadKeys));
    }
}
