/*
 * Parcelable factory for CurrencyItem that is reachable from outside only through
 * CurrencyItem.CREATOR. It can call the protected Parcel constructor because both classes share a
 * package.
 */
package net.landavo.scenes.profile.lists.currency.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CurrencyItem from a parcel written by CurrencyItem.writeToParcel.
 */
final class CurrencyItemCreator implements Parcelable.Creator<CurrencyItem> {
	@Override
	public CurrencyItem createFromParcel(Parcel in) {
		return new CurrencyItem(in);
	}

	@Override
	public CurrencyItem[] newArray(int size) {
		// Returns an array of nulls of the requested size, for Parcel to fill.
		return new CurrencyItem[size];
	}
}
