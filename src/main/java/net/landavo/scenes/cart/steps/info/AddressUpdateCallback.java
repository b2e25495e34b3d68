package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;

class AddressUpdateCallback extends BaseResultCallback<Void> {
    final CheckoutInfoPresenter presenter;

    AddressUpdateCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResult(final int status, final Void data, final String[] headers) {
        // Only the first requested header is read; with no headers the in-progress flags stay
        // untouched and the form gets nothing.
        if (headers == null || headers.length == 0) return;
        presenter.phoneValidationInProgress = false;
        presenter.taxVerificationInProgress = true;
        presenter.view.fillFormField(headers[0]);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.showFormError(message, type);
    }

    @Override
    public String[] getHeaders() {
        // Asks for the Location header, whose value handleResult passes to the form.
        return new String[]{"Location"};
    }
}
