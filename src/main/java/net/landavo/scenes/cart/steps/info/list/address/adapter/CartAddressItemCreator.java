/*
 * Rebuilds CartAddressItem from a Parcel through its protected constructor, reachable from this
 * package, and allocates typed arrays for the Parcelable framework.
 */
package net.landavo.scenes.cart.steps.info.list.address.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class CartAddressItemCreator implements Parcelable.Creator<CartAddressItem> {
    @Override
    public CartAddressItem createFromParcel(Parcel source) {
        return new CartAddressItem(source);
    }

    @Override
    public CartAddressItem[] newArray(int size) {
        return new CartAddressItem[size];
    }
}
