package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

/**
 * Handles the result of saving the entered text.
 */
class AddressSaveCallback implements ResponseListener<Void> {
    final String text;
    final CheckoutInfoPresenter presenter;

    AddressSaveCallback(CheckoutInfoPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onSuccess(int resultCode, Void model) {
        // Whitespace-only text counts as cleared. For example, "  " trims to length 0.
        if (text.trim().length() == 0) {
            presenter.view.onInputCleared();
        } else {
            presenter.view.setInputEnabled(true);
        }
        presenter.resetCartAndReload();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        // A 400 shows the server message as an input error. Any other failure disables the input.
        if (code == 400) {
            presenter.view.showInputError(errorMessage);
        } else {
            presenter.view.setInputEnabled(false);
        }
    }
}
