/*
 * Recreates BottomBarSavedState objects from a Parcel through its Parcel constructor, and sizes
 * arrays for them, as the CREATOR the framework uses when restoring the bar.
 */
package net.landavo.utils.customviews.bottombar;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<BottomBarSavedState> {

    @Override
    public BottomBarSavedState createFromParcel(Parcel parcel) {
        return new BottomBarSavedState(parcel);
    }

    @Override
    public BottomBarSavedState[] newArray(int size) {
        return new BottomBarSavedState[size];
    }
}
