/*
 * Rebuilds InventoryItemLabels from a Parcel through its protected constructor and allocates typed
 * arrays for the Parcelable machinery.
 */
package net.landavo.scenes.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InventoryItemLabelsCreator implements Parcelable.Creator<InventoryItemLabels> {
    @Override
    public InventoryItemLabels createFromParcel(Parcel source) {
        return new InventoryItemLabels(source);
    }

    @Override
    public InventoryItemLabels[] newArray(int size) {
        return new InventoryItemLabels[size];
    }
}
