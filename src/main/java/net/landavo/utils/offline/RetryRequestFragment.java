/*
 * Gives a fragment a RetryRequestManager whose errors show either as an indefinite snackbar on the
 * fragment's view or in an error view inflated into that view. Requests are queued through
 * addRequest with the host activity as context; onViewCreated installs the drawing listener, and
 * onPause and onResume stop and restart the connectivity receiver. One flag, set by the latest
 * addRequest, picks the error style for all pending requests.
 */
package net.landavo.utils.offline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.R;
import net.landavo.utils.bases.AnalyticsFragment;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.customviews.errorview.ErrorViewHolder;

public abstract class RetryRequestFragment<P extends BaseView> extends AnalyticsFragment<P> {

    private final RetryRequestManager retryManager = new RetryRequestManager();
    protected void cancelRetries() {
        // Uses the host activity as context; when it is null, no receiver is unregistered.
        retryManager.cancelRetries(getActivity());
    }

    /**
     * Overridable; it must return a ViewGroup for the custom error view, otherwise errors use a
     * snackbar.
     */
    protected View getContentView() {
        return getView();
    }

    private Snackbar snackbar;
    private ErrorViewHolder errorViewHolder;
    private boolean errorMode = false;

    protected void addRequest(RetryRequest retryRequest, boolean customErrorView) {
        errorMode = customErrorView;
        retryManager.addRequest(getActivity(), retryRequest);
    }

    protected void addRequest(RetryRequest retryRequest) {
        addRequest(retryRequest, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        retryManager.pause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        retryManager.resume(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view needs a new error view, so the holder bound to the previous view is dropped.
        errorViewHolder = null;
        // Before the first onViewCreated the manager has no listener and shows no errors.
        retryManager.setListener(new FragmentRetryListener());
    }

    private class FragmentRetryListener implements RetryRequestManager.RetryListener {

        private void showErrorView(int message, Integer actionMessage, Runnable action) {
            View rootView = getContentView();

            // The error view can only be added to a ViewGroup, otherwise fall back to a snackbar
            if (!(rootView instanceof ViewGroup)) {
                // Clearing the flag sends the calls below to their snackbar branch instead of back
                // here.
                errorMode = false;

                if (action != null) {
                    showErrorWithAction(message, actionMessage, action);
                } else {
                    showError(message);
                }

                return;
            }

            if (errorViewHolder == null) {
                ViewGroup container = (ViewGroup) getContentView();
                Context context = container.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View errorView = inflater.inflate(R.layout.landavo_error_view, container, false);

                // Inflated and added once per view; later errors reuse the same view.
                container.addView(errorView);
                errorViewHolder = new ErrorViewHolder(errorView);
            }

            errorViewHolder.showError(message, actionMessage, action);
        }

        private void styleSnackbar(Snackbar snackbar) {
            Resources resources = getResources();

            if (resources == null) {
                return;
            }

            // Each side gets half of bottom_bar_center_item_diff, rounded down: 25px gives 12px.
            int padding = resources.getDimensionPixelSize(R.dimen.bottom_bar_center_item_diff) / 2;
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
            // Hides only the kind the current flag selects, so a snackbar shown before the flag
            // changed stays up.
            if (errorMode) {
                hideErrorView();
            } else if (getActivity() != null && snackbar != null) {
                snackbar.dismiss();
            }
        }

        @Override
        public void showError(int message) {
            if (errorMode) {
                showErrorView(message, null, null);
            } else {
                View rootView = getContentView();

                // Skipped when the fragment is detached or has no view yet, so the error is simply
                // not shown.
                if (getActivity() != null && rootView != null) {
                    snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);
                    styleSnackbar(snackbar);
                    snackbar.show();
                }
            }
        }

        @Override
        public void showErrorWithAction(int message, int actionMessage, Runnable action) {
            if (errorMode) {
                // The error view always uses ev_tap_landavo_message as its action text;
                // actionMessage goes only to the snackbar.
                showErrorView(message, R.string.ev_tap_landavo_message, action);
            } else {
                View rootView = getContentView();

                if (getActivity() != null && rootView != null) {
                    snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE)
                            .setAction(actionMessage, v -> action.run());
                    styleSnackbar(snackbar);
                    snackbar.show();
                }
            }
        }
    }
}
