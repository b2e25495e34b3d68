/*
 * Handles the reply to a request that sends an SMS code for phone validation. A reply with a
 * Location header ends the phone step and starts the tax verification step by switching the
 * presenter's two in-progress flags. It then opens the SMS code dialog.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;

class SmsCodeRequestCallback extends BaseResultCallback<Void> {
    final CheckoutInfoPresenter presenter;

    SmsCodeRequestCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResult(final int status, final Void data, final String[] headers) {
        // Only the first requested header is read; with no headers the in-progress flags stay
        // untouched and no SMS code dialog opens.
        if (headers == null || headers.length == 0) return;
        presenter.phoneValidationInProgress = false;
        presenter.taxVerificationInProgress = true;
        presenter.view.showSmsCodeDialog(headers[0]);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        // Errors are shown on the phone step, and both in-progress flags keep their current
        // values.
        presenter.view.showPhoneError(message, type);
    }

    @Override
    public String[] getHeaders() {
        // Asks for the Location header, whose value handleResult passes to the SMS code dialog as the
        // verification id.
        return new String[]{"Location"};
    }
}
