/*
 * Supplies the collection screen from a list of inventory items. It starts from items passed in
 * the arguments or saved state, loads further pages from the inventory service on demand, and
 * resolves an item's category and KTC card status before asking the view to open its details.
 * Results come back through PageResponseCallback, ItemCategoryCallback and KtcStatusCallback,
 * which read and write the package-visible fields items, view, currentPage and lastPageReached
 * directly. readArguments and restoreState must run before showData, because showData leads to
 * onViewReady showing the list held at that moment.
 */
package net.landavo.scenes.inventory.collections;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.api.service.InventoryService;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.scenes.inventory.model.InventoryItemLabels;
import net.landavo.scenes.inventory.model.InventoryEntry;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;
import net.landavo.utils.loaders.categories.CategoryLoader;

public class InventoryCollectionPresenterImpl implements InventoryCollectionPresenter {
    private final CategoryLoader categoryLoader;
    /**
     * One parameter object built in the constructor and reused for every page request; loadPage
     * changes only its number before each call.
     */
    private final RequestParameters requestParams;
    private final KtcService ktcRepository;
    private final InventoryService inventoryRepository;
    private int collectionName;
    /**
     * Kept in the same order as the view's entries, which onItemClick relies on to map a position
     * back to an item.
     */
    ArrayList<InventoryItem> items = new ArrayList<>();
    InventoryCollectionView view;
    int currentPage;
    boolean lastPageReached;
    private boolean refreshPending = false;

    public InventoryCollectionPresenterImpl(KtcService ktcService,
                                            InventoryService inventoryService, CategoryLoader
                                                    categoryLoader) {
        this.categoryLoader = categoryLoader;
        requestParams = new RequestParameters();
        this.ktcRepository = ktcService;
        this.inventoryRepository = inventoryService;
        initRequestParams();
    }

    @Override
    public void loadPage(int pageIndex) {
        // Once an empty page has been seen, further loads only hide the footer and make no
        // request.
        if (lastPageReached) {
            view.hideLoading();
            return;
        }
        requestParams.setNumber(pageIndex);
        view.loadNextPage();
        inventoryRepository.getInventory(requestParams, new PageResponseCallback(
                this, pageIndex));
    }

    @Override
    public void requestRefresh() {
         refreshPending = true;
    }

    @Override
    public void applyRefresh() {
        if (!refreshPending)
            return;
        refreshPending = false;
        // With the list cleared, the refreshed first page appended by PageResponseCallback becomes
        // the whole list again.
        items.clear();
        lastPageReached = false;
        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public void onViewReady() {
        view.showTitle(collectionName);
        view.replaceItems(toListItems(items));
    }

    ArrayList<InventoryEntry> toListItems(ArrayList<InventoryItem> items) {
        ArrayList<InventoryEntry> entries = new ArrayList<>();
        // A null list, for example after restoring a state bundle that has no saved items, gives
        // an empty result.
        if (items == null)
            return entries;
        for (InventoryItem item : items) {
            InventoryItemLabels labels = new InventoryItemLabels(item.getProduct().getName(),
                    item.getProduct().getImage().getImage(),
                    item.getProduct().getImage().getHiImage());

            entries.add(new InventoryEntry(labels, 2));
        }
        return entries;
    }

    @Override
    public void onItemClick(int position, InventoryItemViewHolder holder) {
        InventoryItem item = items.get(position);
        fetchCategory(item, holder);
    }

    private void fetchCategory(InventoryItem item, InventoryItemViewHolder holder) {
        // Items without a product id are skipped without any message, before a loading dialog is
        // shown.
        if (item.getProduct().getId() == null) return;
        view.showLoading();
        // The click chain continues in ItemCategoryCallback and then in resolveKtcStatus.
        categoryLoader.loadCategory(item.getProduct().getId(), new ItemCategoryCallback(this, item, holder));
    }

    @Override
    public void readArguments(Bundle args) {
        if (args == null)
            return;
        // Read as an int and later passed to showTitle as the title resource.
        collectionName = args.getInt("collectionNameArgument");
        // Without items in the intent the list stays empty.
        ArrayList<InventoryItem> passedItems = args.getParcelableArrayList("itemsArgument");
        if (passedItems != null)
            items = passedItems;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        // Saved state replaces the intent's items as a whole.
        items = savedInstanceState.getParcelableArrayList("itemsState");
        currentPage = savedInstanceState.getInt("currentPageState");
        lastPageReached = savedInstanceState.getBoolean("lastPageReachedState");
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelableArrayList("itemsState", items);
        outState.putInt("currentPageState", currentPage);
        outState.putBoolean("lastPageReachedState", lastPageReached);
    }

    private void initRequestParams() {
        requestParams.setPage(2.0);
        requestParams.setType("landavo");
    }

    void resolveKtcStatus(InventoryItem item, Category category, InventoryItemViewHolder holder) {
        // With no KTC id, either null or empty, details open at once with a null status; otherwise
        // the status is fetched first and the details open from KtcStatusCallback.
        if (item.getKtcId() == null || item.getKtcId().isEmpty()) {
            view.openItemDetails(item, category, null, holder);
        } else {
            ktcRepository.getKtcCardStatus(item.getKtcId(), new KtcStatusCallback(this, item, category, holder));
        }
    }

    @Override
    public void showData(InventoryCollectionView data) {
        this.view = data;
        this.view.onReady();
    }
}
