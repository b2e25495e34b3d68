/*
 * Carries the bar's selected index, per-item badge snapshots and visibility through the view save
 * and restore cycle, wrapping the superclass state. writeToParcel appends the three fields after
 * the superclass data, and the Parcel constructor reads them back in the same order, using
 * BadgeState.CREATOR to rebuild the list.
 */
package net.landavo.utils.customviews.bottombar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class BottomBarSavedState extends View.BaseSavedState {

    public static final Creator<BottomBarSavedState> CREATOR = new SavedStateCreator();

    private int selectedPosition = 0;
    private ArrayList<BadgeState> badgeStates;
    private int visibility = 0;

    public BottomBarSavedState(Parcel in) {
        super(in);
        this.selectedPosition = in.readInt();
        // createTypedArrayList gives null when a null list was written, so badgeStates can be null
        // after reading.
        this.badgeStates = in.createTypedArrayList(BadgeState.CREATOR);
        this.visibility = in.readInt();
    }

    /**
     * Used when saving; the fields keep their defaults (0, 0 and a null list) until the setters
     * run.
     */
    BottomBarSavedState(Parcelable superState) {super(superState);}

    public BottomBarSavedState setSelectedPosition(int position) {
        this.selectedPosition = position;
        return this;
    }

    public BottomBarSavedState setBadgeStates(
            ArrayList<BadgeState> itemBadgeStates) {
        this.badgeStates = itemBadgeStates;
        return this;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public ArrayList<BadgeState> getBadgeStates() {
        return badgeStates;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(selectedPosition);
        parcel.writeTypedList(badgeStates);
        parcel.writeInt(visibility);
    }
}
