// Stand-in for Braintree's Drop-in request, whose SDK no registry serves: it keeps what the app
// sets (client token, amount, Google Pay request, the disabled methods) and opens the stand-in
// DropInActivity, which takes no payment.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.models.GooglePaymentRequest;

public class DropInRequest {
    private String clientToken;
    private String amount;
    private GooglePaymentRequest googlePaymentRequest;
    private boolean cardEnabled = true;
    private boolean googlePaymentEnabled = true;
    private boolean payPalEnabled = true;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public DropInRequest googlePaymentRequest(GooglePaymentRequest googlePaymentRequest) {
        this.googlePaymentRequest = googlePaymentRequest;
        return this;
    }

    public DropInRequest disableCard() {
        cardEnabled = false;
        return this;
    }

    public DropInRequest disableGooglePayment() {
        googlePaymentEnabled = false;
        return this;
    }

    public DropInRequest disablePayPal() {
        payPalEnabled = false;
        return this;
    }

    /** The intent that shows the drop-in; its result carries a DropInResult, or none. */
    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class);
    }
}
