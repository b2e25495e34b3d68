/*
 * Fills the collection screen with a fixed list of two collectible collections built in memory,
 * with no paging, refresh or saved state. showData stores the view and calls its onReady, which
 * leads back into onViewReady to set the title and hand the list to the view. A tap looks up the
 * collection at that position and asks the view to open its collector cards.
 */
package net.landavo.scenes.inventory.collections;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.inventory.model.PairLabels;
import net.landavo.scenes.inventory.model.InventoryEntry;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;

public class CollectibleCollectionPresenter implements InventoryCollectionPresenter {
    private InventoryCollectionView view;
    private ArrayList<PairLabels> collections;

    /**
     * Wraps each collection in an entry with the constant 3 and keeps the input order, so entry
     * positions match the collections field.
     */
    private ArrayList<InventoryEntry> toListItems(ArrayList<PairLabels> collections) {
        ArrayList<InventoryEntry> entries = new ArrayList<>();
        for (PairLabels collection : collections) {
            entries.add(new InventoryEntry(collection, 3));
        }
        return entries;
    }

    private ArrayList<PairLabels> createCollections() {
        ArrayList<PairLabels> collections = new ArrayList<>();
        collections.add(new PairLabels("ESL ONE", ""));
        collections.add(new PairLabels("ACME", "https://cdn.example/media/category/5/_/cache/800x500/5_3174.jpg"));
        return collections;
    }

    @Override
    public void loadPage(int pageIndex) {

    }

    @Override
    public void requestRefresh() {

    }

    @Override
    public void applyRefresh() {

    }

    @Override
    public void onViewReady() {
        view.showTitle(R.string.inventory_collection_title_collectibles);
        // The list is kept in the field because onItemClick indexes it by adapter position.
        collections = createCollections();
        view.replaceItems(toListItems(collections));
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void showData(InventoryCollectionView data) {
        this.view = data;
        this.view.onReady();
    }

    @Override
    public void onItemClick(int position, InventoryItemViewHolder holder) {
        // Position i is collection i, since replaceItems received the entries in this same order.
        PairLabels collection = collections.get(position);
        view.openCollectorCards(collection);
    }
}
