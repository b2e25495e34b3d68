// Stand-in for Braintree's Drop-in request, whose SDK no registry serves: it takes what the app
// sets (client token, amount, Google Pay request, the disabled methods), which a sheet that takes
// no payment has no use for, and opens the stand-in DropInActivity.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.models.GooglePaymentRequest;

public class DropInRequest {

    public DropInRequest clientToken(String clientToken) {
        return this;
    }

    public DropInRequest amount(String amount) {
        return this;
    }

    public DropInRequest googlePaymentRequest(GooglePaymentRequest googlePaymentRequest) {
        return this;
    }

    public DropInRequest disableCard() {
        return this;
    }

    public DropInRequest disableGooglePayment() {
        return this;
    }

    public DropInRequest disablePayPal() {
        return this;
    }

    /** The intent that shows the drop-in; its result carries a DropInResult, or none. */
    public Intent getIntent(Context context) {
        // The intent carries no extras, unlike the library's, which puts the request into it.
        return new Intent(context, DropInActivity.class);
    }
}
