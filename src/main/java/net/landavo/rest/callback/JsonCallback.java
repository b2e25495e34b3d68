/*
 * Adds the shared behaviour on top of ResponseCallback's chain. delivered filters each reply
 * through checkResponse before onSuccess, and the start and finish hooks show and hide the
 * optional loading dialog. The failure hook can add a toast. The builder-style methods only set
 * flags and return this, so they can be chained onto the constructor before the callback is handed
 * to RestClient.
 */
package net.landavo.rest.callback;

import android.widget.Toast;

import com.android.volley.Request;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.LoadingDialog;

/**
 * A callback that does the common part itself: it shows the loading dialog that it was given
 * while the request runs, hands a reply to onSuccess only when checkResponse passes it (an error
 * that every screen treats alike is handled here), and, with withErrorHandling(), tells the user of
 * a failed request. A screen overrides onSuccess (or onResponse, or handleResponse).
 */
public abstract class JsonCallback<T extends JsonBaseLandavo> extends ResponseCallback<T> {

    private final LoadingDialog loadingDialog;
    /**
     * Progress starts true, so withProgress matters only to undo an earlier inBackground.
     */
    private boolean progress = true;
    private boolean errorHandling;

    public JsonCallback() {
        this(null);
    }

    /**
     * @param loadingDialog shown while the request runs; null for none
     */
    public JsonCallback(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * A failed request shows the user that something went wrong.
     */
    public JsonCallback<T> withErrorHandling() {
        errorHandling = true;
        return this;
    }

    /**
     * The loading dialog shows while the request runs (as it does unless inBackground() was
     * called after this).
     */
    public JsonCallback<T> withProgress() {
        progress = true;
        return this;
    }

    /**
     * The request runs without the loading dialog.
     */
    public JsonCallback<T> inBackground() {
        progress = false;
        return this;
    }

    /**
     * build(), execute() and toListener() end a chain of the calls above: the callback, ready
     * to be handed to the client.
     */
    public JsonCallback<T> build() {
        // Returns the callback itself, without copying or checking anything; execute and
        // toListener are the same.
        return this;
    }

    public JsonCallback<T> execute() {
        return build();
    }

    public JsonCallback<T> toListener() {
        return build();
    }

    @Override
    public void delivered(Request<?> request, T response) {
        // A reply that checkResponse rejects is dropped, and neither onSuccess nor anything after
        // it runs.
        if (checkResponse(request, response)) {
            onSuccess(request, response);
        }
    }

    /**
     * False keeps the reply from onSuccess.
     */
    protected boolean checkResponse(Request<?> request, T response) {
        return validateResponse(request, response);
    }

    protected boolean validateResponse(Request<?> request, T response) {
        // handleCommonError returns true when it dealt with the reply itself, and that result is
        // inverted: a handled reply is rejected, and any other reply passes on to onSuccess.
        return !ErrorUtils.handleCommonError(response);
    }

    @Override
    protected void onResponse(Request<?> request, T response) {
        handleResponse(request, response);
    }

    protected void handleResponse(Request<?> request, T response) {
        super.onResponse(request, response);
    }

    @Override
    protected void onRequestStarted(Request<?> request) {
        // Shown only when progress is on and there is a dialog.
        if (progress && loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    protected void onRequestFinished(Request<?> request) {
        // Hidden whenever there is a dialog, even if inBackground kept it from being shown, so the
        // finished hook needs no record of whether it was shown.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    protected void onFailure(Request<?> request) {
        // super logs the failure first; the toast uses the application context, so it does not
        // depend on any screen still being open.
        super.onFailure(request);
        if (errorHandling) {
            Toast.makeText(LandavoApplication.getInstance(), R.string.unexpected_error, Toast.LENGTH_LONG).show();
        }
    }
}
