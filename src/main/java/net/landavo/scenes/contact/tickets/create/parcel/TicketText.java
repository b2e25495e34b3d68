/*
 * Parcelable wrapper around a single ticket text string, which may be null.
 */
package net.landavo.scenes.contact.tickets.create.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketText implements Parcelable {

    public final static Parcelable.Creator<TicketText> CREATOR = new TicketTextCreator();
    private String text;

    public TicketText() {
    }

    public TicketText(String text) {
        this.text = text;
    }

    /**
     * Reads back the one string that writeToParcel wrote; fields must be read in the same order
     * they are written.
     */
    protected TicketText(Parcel parcel) {
        text = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
    }
}
