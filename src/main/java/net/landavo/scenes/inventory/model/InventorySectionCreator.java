/*
 * Rebuilds InventorySection from a Parcel through its protected constructor and creates typed
 * arrays for the Parcelable machinery.
 */
package net.landavo.scenes.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InventorySectionCreator implements Parcelable.Creator<InventorySection> {
    @Override
    public InventorySection createFromParcel(Parcel in) {
        return new InventorySection(in);
    }

    @Override
    public InventorySection[] newArray(int size) {
        return new InventorySection[size];
    }
}
