/*
 * Builds CollectorCards from parcels through the protected parcel constructor, and makes typed
 * arrays of the requested size.
 */
package net.landavo.scenes.collectibles.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectorCardCreator implements Parcelable.Creator<CollectorCard> {
    @Override
    public CollectorCard createFromParcel(Parcel in) {
        return new CollectorCard(in);
    }

    @Override
    public CollectorCard[] newArray(int size) {
        return new CollectorCard[size];
    }
}
