/*
 * A chooser item that holds a display name with a language code and a country code, fixed at
 * construction. It travels through a Parcel: writeToParcel writes id, name, language code and
 * country code in that order. The Parcel constructor reads them back in the same order through the
 * main constructor, and LanguageCreator supplies CREATOR.
 */
package net.landavo.scenes.profile.lists.language;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

/**
 * A language the app can be shown in: its label and its language and country codes.
 */
public class Language extends ChooserItem {
	public static final Parcelable.Creator<Language> CREATOR = new LanguageCreator();

	private final int id;
	private final String name;
	private final String languageCode;
	private final String countryCode;

	public Language(int id, String name, String languageCode, String countryCode) {
		this.id = id;
		this.name = name;
		this.languageCode = languageCode;
		this.countryCode = countryCode;
	}

	Language(Parcel in) {
		// Java evaluates arguments from left to right, so the reads follow the order of
		// writeToParcel. Swapping two readString calls would swap fields silently.
		this(in.readInt(), in.readString(), in.readString(), in.readString());
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(languageCode);
		dest.writeString(countryCode);
	}
}
