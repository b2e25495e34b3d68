/*
 * Rebuilds BadgeState objects from a Parcel through its protected Parcel constructor, which this
 * class can reach because both share the package.
 */
package net.landavo.utils.customviews.bottombar;

import android.os.Parcel;
import android.os.Parcelable;

final class BadgeStateCreator implements Parcelable.Creator<BadgeState> {

    @Override
    public BadgeState createFromParcel(Parcel parcel) {
        return new BadgeState(parcel);
    }

    @Override
    public BadgeState[] newArray(int size) {
        return new BadgeState[size];
    }
}
