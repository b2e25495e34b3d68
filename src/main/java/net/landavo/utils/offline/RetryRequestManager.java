/*
 * Keeps failed requests and decides how to rerun them. While online it asks its listener for a
 * retry action that reruns them all; while offline it shows a connection error and registers a
 * receiver whose connected callback reruns them. Each rerun request reports back and is removed,
 * and the error is hidden once none remain. Callers forward pause and resume so the receiver
 * follows the screen's lifecycle.
 */
package net.landavo.utils.offline;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

import net.landavo.R;

public class RetryRequestManager implements ConnectivityListener, RetryRequest.RetryRequestListener {
    private final ArrayList<RetryRequest> requests = new ArrayList<>();
    private ConnectivityReceiver connectivityReceiver;
    /**
     * True after pause unregistered a receiver that is still kept, so resume knows to register
     * again.
     */
    private boolean receiverUnregistered;
    private RetryListener listener;

    private void showRetrySnackbar(int message) {
        if (listener == null) {
            return;
        }

        listener.hideError();
        listener.showErrorWithAction(
                message,
                R.string.retry_request_action,
                this::retryAll
        );
    }

    private void hideRetrySnackbar() {
        if (listener != null) {
            listener.hideError();
        }
    }

    private void retryAll() {
        // Loops over a copy because each start calls back into onRequestFinished, which removes
        // from requests.
        for (RetryRequest request : new ArrayList<>(requests)) {
            request.start();
        }
    }

    private void unregisterReceiver(Context context) {
        if (context != null && connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            receiverUnregistered = true;
        }
    }

    private void showConnectionError() {
        if (listener == null) {
            return;
        }

        listener.hideError();
        listener.showError(R.string.network_connection_error);
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }

        // A receiver that is still registered is kept, so a second one is never registered.
        if (connectivityReceiver != null && !receiverUnregistered) {
            return;
        }

        // A new receiver each time one is registered; resume keys on it being non-null to know
        // whether to register again.
        connectivityReceiver = new ConnectivityReceiver(this);
        receiverUnregistered = false;

        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void resetReceiver(Context context) {
        unregisterReceiver(context);

        receiverUnregistered = false;
        // Nulling the receiver stops resume from registering it again.
        connectivityReceiver = null;
    }

    @Override
    public void onConnected() {
        retryAll();
    }

    @Override
    public void onDisconnected() {}

    public void cancelRetries(Context context) {
        requests.clear();

        // If pause already unregistered the receiver, unregistering is skipped and only the
        // reference is cleared, so the next resume does not register it.
        if (!receiverUnregistered) {
            resetReceiver(context);
        } else {
            connectivityReceiver = null;
        }

        hideRetrySnackbar();
    }

    public void addRequest(Context context, RetryRequest request) {
        addRequest(context, request, R.string.retry_request_message);
    }

    public void addRequest(Context context, RetryRequest request, int messageRes) {
        request.addListener(this);
        requests.add(request);

        // Only the first pending request shows an error and may register the receiver; later ones
        // just join the list, so two failures in a row show one message and one retry reruns both.
        if (requests.size() > 1) {
            return;
        }

        if (context == null) {
            return;
        }

        if (!ConnectivityReceiver.isOnline(context)) {
            registerReceiver(context);
            showConnectionError();
        } else {
            showRetrySnackbar(messageRes);
        }
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestFinished(RetryRequest request) {
        requests.remove(request);

        // Hidden only once the last pending request is gone.
        if (requests.size() == 0) {
            hideRetrySnackbar();
        }
    }

    public void pause(Context context) {
        unregisterReceiver(context);
    }

    public void resume(Context context) {
        if (connectivityReceiver != null) {
            registerReceiver(context);
        }
    }

    public interface RetryListener {
        void hideError();

        void showError(int message);

        void showErrorWithAction(int message, int actionMessage, Runnable action);
    }
}
