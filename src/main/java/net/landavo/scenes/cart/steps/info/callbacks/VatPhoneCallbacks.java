/*
 * Lets callers drive a two-stage phone check for VAT: first a phone dialog, then an SMS code
 * dialog opened with a verification id. Each stage has its own loading and error calls.
 */
package net.landavo.scenes.cart.steps.info.callbacks;

import net.landavo.api.ErrorType;

/**
 * Callbacks for the VAT phone check: the phone dialog and the SMS code dialog, their loading states
 * and errors, and the verified code.
 */
public interface VatPhoneCallbacks {

    void showPhoneDialog(String country);

    void showPhoneError(String messageId, ErrorType errorType);

    void showSmsCodeError(String messageId, ErrorType errorType);

    void onSmsCodeVerified();

    void showPhoneLoading();

    void showSmsCodeLoading();

    void showSmsCodeDialog(String verificationId);
}
