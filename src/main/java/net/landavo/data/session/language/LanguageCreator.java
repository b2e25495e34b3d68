/*
 * Parcelable creator that rebuilds Language instances through the class's protected parcel
 * constructor.
 */
package net.landavo.data.session.language;

import android.os.Parcel;
import android.os.Parcelable;

final class LanguageCreator implements Parcelable.Creator<Language> {
    @Override
    public Language createFromParcel(Parcel source) {
        return new Language(source);
    }

    @Override
    public Language[] newArray(int size) {
        return new Language[size];
    }
}
