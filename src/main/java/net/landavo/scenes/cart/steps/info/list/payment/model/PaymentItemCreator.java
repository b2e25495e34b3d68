/*
 * Rebuilds PaymentItem from a Parcel through its Parcel constructor and allocates typed
 * PaymentItem arrays for the Parcelable framework.
 */
package net.landavo.scenes.cart.steps.info.list.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentItemCreator implements Parcelable.Creator<PaymentItem> {
    @Override
    public PaymentItem createFromParcel(Parcel source) {
        return new PaymentItem(source);
    }

    @Override
    public PaymentItem[] newArray(int size) {
        return new PaymentItem[size];
    }
}
