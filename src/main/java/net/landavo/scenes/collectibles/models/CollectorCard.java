/*
 * Card model that is sent between screens as a Parcelable. The parcel constructor reads the title,
 * the subtitle and the clickable byte in the same order that writeToParcel writes them. Both must
 * change together, or fields will be read from the wrong place. New cards start not clickable, and
 * nothing here sets the subtitle apart from the parcel constructor.
 */
package net.landavo.scenes.collectibles.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectorCard implements Parcelable {

    public static final Creator<CollectorCard> CREATOR = new CollectorCardCreator();

    private String title;

    private String subtitle;

    private boolean clickable = false;

    public CollectorCard(String title) {
        this.title = title;
    }

    protected CollectorCard(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        clickable = in.readByte() != 0;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        // Booleans are stored as one byte: 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (clickable ? 1 : 0));
    }
}
