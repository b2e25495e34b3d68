/*
 * Carries the JSON body of a new payment transaction. Gson writes each field under its
 * SerializedName key. The class has only setters, so it is used for sending, not reading.
 */
package net.landavo.api;

import com.google.gson.annotations.SerializedName;

public class TransactionBody {

    @SerializedName("currency")
    private String currency;
    @SerializedName("amount")
    private String amount;
    @SerializedName("payment_method_nonce")
    private String paymentMethodNonce;
    /**
     * This key is sent in camelCase as orderId, while the nonce key above uses snake_case.
     */
    @SerializedName("orderId")
    private String orderId;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
