// Stand-in for Braintree's payment method nonce, whose SDK no registry serves: the one-time
// token that a payment sheet hands back for the server to charge.
package com.braintreepayments.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the SDK, whose nonce class is abstract, this one is built straight from a string.
 */
public class PaymentMethodNonce implements Parcelable {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    protected PaymentMethodNonce(Parcel in) {
        nonce = in.readString();
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nonce);
    }

    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel in) {
            return new PaymentMethodNonce(in);
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };
}
