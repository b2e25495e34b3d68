/*
 * Wraps a non-cancelable progress dialog that shows the app's loading text. The show and hide
 * calls check isShowing first, and the two progress-named methods are aliases for them.
 */
package net.landavo.utils;

import android.app.ProgressDialog;
import android.content.Context;

import net.landavo.R;

/**
 * The spinner that covers a screen while a request runs; showing it twice or hiding it when hidden
 * does nothing.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.dialog_loading_text));
        // Back presses and outside taps cannot close it; only hideLoading or dismiss does.
        setCancelable(false);
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
