/*
 * The contract the inventory presenter uses to drive its screen: it pushes the section list, asks
 * for one collection to be opened, and reports load failures.
 */
package net.landavo.scenes.inventory;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.scenes.inventory.model.InventorySection;
import net.landavo.utils.offline.RetryRequest;

/**
 * Screen callbacks of the inventory overview.
 */
public interface InventoryView {
    /**
     * May be called more than once with the same list as the data arrives.
     */
    void showSections(ArrayList<InventorySection> sections);

    void openCollection(int titleRes, ArrayList<InventoryItem> items, int viewType);

    /**
     * The retry request lets the user load the keys again.
     */
    void onLoadFailed(String errorMessage, ErrorType errorType, RetryRequest retryRequest);
}
