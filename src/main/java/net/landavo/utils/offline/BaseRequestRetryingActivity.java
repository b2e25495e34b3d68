/*
 * Gives an activity a RetryRequestManager whose errors show either as an indefinite snackbar over
 * the window or in a custom error view from the layout. Subclasses queue requests with addRequest;
 * onCreate installs the listener that draws errors, and onPause and onResume stop and restart the
 * manager's connectivity receiver. One flag shared by all requests picks between snackbar and
 * custom view.
 */
package net.landavo.utils.offline;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import net.landavo.R;
import net.landavo.utils.bases.AnalyticsActivity;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.customviews.errorview.ErrorViewHolder;

public abstract class BaseRequestRetryingActivity<T extends BaseView> extends AnalyticsActivity<T> {

    private final RetryRequestManager retryManager = new RetryRequestManager();
    protected void cancelRetries() {
        retryManager.cancelRetries(this);
    }

    /**
     * Set by the view binding from custom_error_view; stays null when the layout has none, and
     * errors then fall back to the snackbar.
     */
    protected View sourceView;

    private Snackbar snackbar;
    private ErrorViewHolder errorViewHolder;
    /**
     * Overwritten by each addRequest, so the latest call decides how every pending request's error
     * is shown.
     */
    private boolean errorMode = false;

    protected View getRootView() {
        return getWindow().getDecorView().getRootView();
    }

    protected void addRequest(RetryRequest retryRequest, boolean customErrorView) {
        errorMode = customErrorView;
        retryManager.addRequest(this, retryRequest);
    }
    protected void addRequest(RetryRequest retryRequest, boolean customErrorView, int message) {
        errorMode = customErrorView;
        retryManager.addRequest(this, retryRequest, message);
    }

    protected void addRequest(RetryRequest retryRequest) {
        addRequest(retryRequest, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per activity; without a listener the manager shows nothing.
        retryManager.setListener(new ActivityRetryListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        retryManager.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        retryManager.resume(this);
    }

    private class ActivityRetryListener implements RetryRequestManager.RetryListener {
        private void showErrorView(int message, Integer actionMessage, Runnable action) {
            // Without a custom error view the error falls back to a snackbar
            if (sourceView == null) {
                // Clearing the flag makes the calls below take their snackbar branch instead of
                // coming back here.
                errorMode = false;

                if (action != null) {
                    showErrorWithAction(message, actionMessage, action);
                } else {
                    showError(message);
                }

                return;
            }

            // Created on the first error and reused afterwards.
            if (errorViewHolder == null) {
                errorViewHolder = new ErrorViewHolder(sourceView);
            }

            errorViewHolder.showError(message, actionMessage, action);
        }

        private void styleSnackbar(Snackbar snackbar) {
            // Top and bottom padding are each half of bottom_bar_center_item_diff, rounded down:
            // 25px gives 12px on each side.
            int padding = getResources().getDimensionPixelSize(R.dimen.bottom_bar_center_item_diff) / 2;
            snackbar.getView().setPaddingRelative(0, padding, 0, padding);
        }

        private void hideErrorView() {
            if (errorViewHolder == null) {
                return;
            }

            errorViewHolder.hide();
        }

        @Override
        public void hideError() {
            // Hides both kinds, since the mode may have changed after the error was shown.
            if (errorViewHolder != null) {
                hideErrorView();
            }

            if (snackbar != null) {
                snackbar.dismiss();
            }
        }

        @Override
        public void showError(int message) {
            if (errorMode) {
                showErrorView(message, null, null);
            } else {
                snackbar = Snackbar.make(getRootView(), message, Snackbar.LENGTH_INDEFINITE);

                styleSnackbar(snackbar);
                snackbar.show();
            }
        }

        @Override
        public void showErrorWithAction(int message, int actionMessage, Runnable action) {
            if (errorMode) {
                // The error view always gets ev_tap_landavo_message as its action text;
                // actionMessage is used only by the snackbar.
                showErrorView(message, R.string.ev_tap_landavo_message, action);
            } else {
                snackbar = Snackbar.make(getRootView(), message, Snackbar.LENGTH_INDEFINITE)
                        .setAction(actionMessage, v -> action.run());

                styleSnackbar(snackbar);
                snackbar.show();
            }
        }
    }
}
