/*
 * Android's Parcelable.Creator for CountryItem, which rebuilds a row from a parcel through the
 * protected constructor and allocates typed arrays for parcel reads.
 */
package net.landavo.scenes.profile.lists.country;

import android.os.Parcel;
import android.os.Parcelable;

final class CountryItemCreator implements Parcelable.Creator<CountryItem> {
    @Override
    public CountryItem createFromParcel(final Parcel parcel) {
        return new CountryItem(parcel);
    }

    @Override
    public CountryItem[] newArray(final int size) {
        return new CountryItem[size];
    }
}
