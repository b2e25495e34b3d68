/*
 * Holds one bar item's badge snapshot (its index in the item list, a view visibility flag and a
 * count) so it can be written to a Parcel. The Parcel constructor reads the three ints in the same
 * order writeToParcel writes them. The setters return this so a snapshot can be filled in one
 * chained expression.
 */
package net.landavo.utils.customviews.bottombar;

import android.os.Parcel;
import android.os.Parcelable;

public class BadgeState implements Parcelable {

    /**
     * Parcel readers look up this static field to rebuild instances.
     */
    public static final Creator<BadgeState> CREATOR = new BadgeStateCreator();
    private int position;
    private int visibility;
    private int badgeValue;

    public BadgeState() {

    }

    /**
     * The read order must match writeToParcel; changing only one of them would shift every value
     * that is read back.
     */
    protected BadgeState(Parcel in) {
        position = in.readInt();
        visibility = in.readInt();
        badgeValue = in.readInt();
    }

    public BadgeState setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
        return this;
    }

    public BadgeState setPosition(int position) {
        this.position = position;
        return this;
    }

    public BadgeState setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    public int getPosition() {
        return position;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(position);
        parcel.writeInt(visibility);
        parcel.writeInt(badgeValue);
    }
}
