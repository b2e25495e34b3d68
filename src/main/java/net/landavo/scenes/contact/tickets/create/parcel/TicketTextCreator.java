/*
 * Rebuilds TicketText objects from a Parcel for TicketText.CREATOR; newArray returns an array of
 * nulls of the requested size.
 */
package net.landavo.scenes.contact.tickets.create.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketTextCreator implements Parcelable.Creator<TicketText> {
    @Override
    public TicketText createFromParcel(Parcel parcel) {
        return new TicketText(parcel);
    }

    @Override
    public TicketText[] newArray(int size) {
        return new TicketText[size];
    }
}
