/*
 * Base for a unit of work that can be rerun; start tells each registered listener the request is
 * finished and then runs execute.
 */
package net.landavo.utils.offline;

import java.util.ArrayList;

public abstract class RetryRequest {
    private final ArrayList<RetryRequestListener> listeners = new ArrayList<>();

    protected abstract void execute();

    public void addListener(RetryRequestListener listener) {
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    public void start() {
        // Listeners hear first, so the manager drops the request from its pending list before
        // execute runs.
        notifyListeners();
        execute();
    }

    private void notifyListeners() {
        for (RetryRequestListener listener : listeners) {
            listener.onRequestFinished(this);
        }
    }

    public interface RetryRequestListener {
        void onRequestFinished(RetryRequest request);
    }
}
