package net.landavo.scenes.inventory.collections;

import android.os.Bundle;

import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;
import net.landavo.utils.bases.BaseView;

/**
 * Presenter contract for the collection screen. showData is expected to hand over the view and
 * then call onReady.
 */
public interface InventoryCollectionPresenter extends BaseView<InventoryCollectionView> {
    void loadPage(int pageIndex);

    // Marks a refresh as pending
    void requestRefresh();

    /**
     * Does nothing when no refresh has been requested.
     */
    void applyRefresh(); // Reloads from the first page if a refresh is pending

    void onViewReady();

    void readArguments(Bundle args);

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void onItemClick(int position, InventoryItemViewHolder holder);
}
