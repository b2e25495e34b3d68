/*
 * Holds a fixed list of two sections, the keys section and the collectibles section, built in the
 * constructor and kept for the presenter's life. showData stores the view, shows the list and
 * starts the keys request. SectionsCallback later either calls showKeys, which fills the keys
 * section and shows the same list again, or reports a failure with loadKeys as the retry. Section
 * clicks map a list position straight to a section.
 */
package net.landavo.scenes.inventory;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.InventoryService;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.scenes.inventory.model.InventorySection;
import net.landavo.utils.bases.BaseView;

/**
 * Presenter of the inventory overview: one section for the user's keys, filled from the first
 * inventory page, and one for the collectibles.
 */
public class InventoryPresenter implements BaseView<InventoryView> {
    private final InventoryService inventoryService;
    private final ArrayList<InventorySection> sections = new ArrayList<>();
    private final InventorySection keysSection;
    /**
     * Package-private so SectionsCallback can report errors to it; null until showData runs.
     */
    InventoryView view;

    public InventoryPresenter(InventoryService inventoryService) {
        this.inventoryService = inventoryService;
        // Kept in its own field as well as in the list, so showKeys can update it without a
        // search.
        keysSection = new InventorySection(R.string.inventory_collection_title_keys, R.string.inventory_collection_keys_placeholder);
        sections.add(keysSection);
        // Type 1 shows a single picture and opens the list of collectible collections.
        sections.add(new InventorySection(R.string.inventory_collection_title_collectibles, null, R.color.colorPrimary, 1));
    }

    /**
     * The sections are shown at once; the keys section gets its cards when the first page
     * arrives.
     */
    @Override
    public void showData(InventoryView data) {
        this.view = data;
        view.showSections(sections);
        loadKeys();
    }

    void loadKeys() {
        RequestParameters parameters = new RequestParameters();
        // Page 1, the page the collection screen goes on from.
        parameters.setNumber(1);
        parameters.setType("landavo");
        inventoryService.getInventory(parameters, new SectionsCallback(this));
    }

    void showKeys(ArrayList<InventoryItem> items, int count) {
        // The count is getTotalElements from the response, so it can exceed items.size() when more
        // pages exist.
        keysSection.setItems(items);
        keysSection.setSelection(count);
        view.showSections(sections);
    }

    /**
     * The section type is the collection screen's view type: 0 pages through the keys, any other
     * value lists the collectibles.
     */
    public void onSectionClick(int position) {
        // A position outside 0 to 1 throws IndexOutOfBoundsException, because the list always
        // holds exactly two sections.
        InventorySection section = sections.get(position);
        view.openCollection(section.getId(), section.getItems(), section.getType());
    }
}
