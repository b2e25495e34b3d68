package net.landavo.scenes.profile.lists.currency.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Currency2 from a parcel written by Currency2.writeToParcel.
 */
final class CurrencyCreator implements Parcelable.Creator<Currency2> {
	@Override
	public Currency2 createFromParcel(Parcel in) {
		return new Currency2(in);
	}

	@Override
	public Currency2[] newArray(int size) {
		return new Currency2[size];
	}
}
