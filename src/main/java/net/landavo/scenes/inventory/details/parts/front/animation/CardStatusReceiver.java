/*
 * Passes a KtcCardStatus to a callback through a ResultReceiver. deliver packs the status into a
 * Bundle and sends it, and onReceiveResult unpacks it and hands it to the CardStatusCallback given
 * at construction. Because ResultReceiver is Parcelable, one instance can be passed along in an
 * Intent or Bundle.
 */
package net.landavo.scenes.inventory.details.parts.front.animation;

import android.os.Bundle;
import android.os.ResultReceiver;

import net.landavo.commonnetwork.models.ktc.KtcCardStatus;

public class CardStatusReceiver extends ResultReceiver {

    private CardStatusCallback callback;

    public CardStatusReceiver(CardStatusCallback callback) {
        // No Handler is given, so results are not posted to a particular thread; an in-process
        // send runs onReceiveResult on the sending thread.
        super(null);
        this.callback = callback;
    }

    public void deliver(KtcCardStatus status) {
        Bundle resultData = new Bundle();
        // The key must match the one read in onReceiveResult; a mismatch yields a null status.
        resultData.putParcelable("cardStatusArgument", status);
        send(0, resultData);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // The result code is ignored. The callback must be non-null, or this throws.
        callback.onCardStatus((KtcCardStatus) resultData.getParcelable("cardStatusArgument"));
    }

    public interface CardStatusCallback {
        void onCardStatus(KtcCardStatus status);
    }
}
