/*
 * A chooser row for one region, made of an id and a name, that can be passed through a Parcel. Its
 * CREATOR is an anonymous class whose createFromParcel calls the protected Parcel constructor.
 * That constructor reads id and then name, the order in which writeToParcel writes them.
 */
package net.landavo.scenes.profile.lists.region.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

/**
 * Class storing information about single region as a row of the region chooser.
 *
 */
public class RegionItem extends ChooserItem {
	/**
	 * Id of the region, the same as Region.getRegionId()
	 */
	private int id;
	/**
	 * Name of the region
	 */
	private String name;

	/**
	 * Android finds this factory by the exact name CREATOR when it unparcels a RegionItem.
	 */
	public static final Parcelable.Creator<RegionItem> CREATOR = new Parcelable.Creator<RegionItem>() {
		@Override
		public RegionItem createFromParcel(Parcel in) {
			return new RegionItem(in);
		}

		@Override
		public RegionItem[] newArray(int size) {
			// Returns an array of nulls of the given size, for Parcel to fill.
			return new RegionItem[size];
		}
	};

	public RegionItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: id first, then name.
	 */
	protected RegionItem(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}

	@Override
	public int describeContents() {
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
