// Stand-in for Braintree's Google Pay request, whose SDK no registry serves: it keeps the
// transaction that Drop-in would show in the Google Pay sheet.
package com.braintreepayments.api.models;

import com.google.android.gms.wallet.TransactionInfo;

public class GooglePaymentRequest {
    private TransactionInfo transactionInfo;

    public GooglePaymentRequest transactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
        return this;
    }
}
