/*
 * Rebuilds list-item Language objects from a Parcel through their Parcel constructor and allocates
 * typed arrays of them for the Parcelable framework.
 */
package net.landavo.scenes.profile.lists.language;

import android.os.Parcel;
import android.os.Parcelable;

final class LanguageCreator implements Parcelable.Creator<Language> {
	@Override
	public Language createFromParcel(Parcel in) {
		return new Language(in);
	}

	@Override
	public Language[] newArray(int size) {
		return new Language[size];
	}
}
