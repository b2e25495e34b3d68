/*
 * Reports the outcome of raising a cart line to the presenter's view. Success is shown exactly
 * like a fresh add. A failure hands the view whichever job the caller passed in, so the caller
 * decides what a retry repeats.
 */
package net.landavo.scenes.category.presenter;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.utils.offline.RetryRequest;

/**
 * Result of raising an existing cart line; a failure offers the given job for retry.
 */
class DownloadCallback implements ResponseListener<Void> {
    final CategoryPresenter presenter;
    final RetryRequest job;

    DownloadCallback(CategoryPresenter presenter, RetryRequest job) {
        this.presenter = presenter;
        this.job = job;
    }

    @Override
    public void onSuccess(int responseCode, Void value) {
        presenter.categoryView.showBuyNow();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int responseCode) {
        presenter.categoryView.showErrorWithAction(errorMessage, type, job);
    }
}
