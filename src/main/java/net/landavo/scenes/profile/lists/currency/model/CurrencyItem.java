/*
 * A chooser row for one currency, made of an id and a name, that can be passed through a Parcel.
 * Its CREATOR delegates to CurrencyItemCreator, which calls the Parcel constructor; that
 * constructor mirrors writeToParcel field for field.
 */
package net.landavo.scenes.profile.lists.currency.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

/**
 * Class storing information about single currency.
 *
 */
public class CurrencyItem extends ChooserItem {

	/**
	 * Id of the currency
	 */
	private int id;

	/**
	 * Name of the currency
	 */
	private String name;

	/**
	 * Android looks up a public static field named CREATOR to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator<CurrencyItem> CREATOR = new CurrencyItemCreator();

	public CurrencyItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: id first, then name. Changing one
	 * order without the other corrupts the values.
	 */
	protected CurrencyItem(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor.
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}
}
