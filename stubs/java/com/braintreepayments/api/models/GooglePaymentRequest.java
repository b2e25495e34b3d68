// Stand-in for Braintree's Google Pay request, whose SDK no registry serves: it takes the
// transaction that Drop-in would show in the Google Pay sheet; the stand-in sheet shows none.
package com.braintreepayments.api.models;

import com.google.android.gms.wallet.TransactionInfo;

public class GooglePaymentRequest {

    public GooglePaymentRequest transactionInfo(TransactionInfo transactionInfo) {
        return this;
    }
}
