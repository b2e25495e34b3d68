/*
 * Receives the result of a KTC claim request started by InventoryItemDetailsPresenter.claim. On
 * success it writes the new card status into the presenter, passes it to any registered status
 * receiver and updates the view. On failure it logs the code and message and tells the view the
 * claim failed.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.util.Log;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;

class CardStatusCallback implements ResponseListener<KtcCardStatus> {

    final InventoryItemDetailsPresenter presenter;

    CardStatusCallback(InventoryItemDetailsPresenter cardPresenter) {
        presenter = cardPresenter;
    }

    @Override
    public void onSuccess(int statusCode, KtcCardStatus response) {
        // This must come before notifyStatusReceiver, which delivers presenter.cardStatus;
        // otherwise the receiver would get the old status.
        presenter.cardStatus = response;
        presenter.notifyStatusReceiver();
        presenter.view.onCardStatusChanged(response.getStatus());
    }

    @Override
    public void onError(String s, ErrorType errorType, int statusCode) {
        Log.d("InvItemDetailsPresenter",
                String.format("StatusCode: %d; Message: %s",
                        statusCode,
                        s));
        // Any error is shown as a failed claim, which puts the action panel back and shows a
        // snackbar.
        presenter.view.onClaimFailed();
    }
}
