/*
 * Passes each result sent by the state-check service to one listener, which can be replaced.
 */
package net.landavo.scenes.cart.steps.confirmation.service;

import android.os.Bundle;
import android.os.ResultReceiver;

public class OrderResultReceiver extends ResultReceiver {
    private ResultListener listener;

    public OrderResultReceiver() {
        // No Handler is given, so onReceiveResult runs on the thread that calls send.
        super(null);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive before a listener is set are dropped.
        if(listener == null) {
            return;
        }
        listener.onResult(resultCode, resultData);
    }

    public interface ResultListener {
        void onResult(int code, Bundle resultData);
    }
}
