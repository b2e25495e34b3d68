/*
 * Hosts the inventory overview inside the bottom-navigation base screen. createPresenter builds an
 * InventoryPresenter around an InventoryService aimed at the v2 inventory path; onCreate sets up
 * the toolbar and a grid, then asks the presenter for data. The presenter pushes sections back
 * through showSections. A tap travels from the adapter through onItemClick to the presenter, which
 * calls openCollection with the section's title, items and view type. Load failures are handed to
 * the base class as retry requests. The toolbar and list fields are assigned by
 * InventoryActivity_ViewBinding and must be set before the setup methods use them.
 */
package net.landavo.scenes.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.service.InventoryService;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.adapter.InventoryCollectionAdapter;
import net.landavo.scenes.inventory.collections.InventoryCollectionActivity;
import net.landavo.scenes.inventory.grid.TabletSpanLookup;
import net.landavo.scenes.inventory.model.InventorySection;
import net.landavo.session.AppState;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.offline.RetryRequest;

/**
 * The inventory of bought keys, shown as collections; a tap opens the collection's own screen.
 */
public class InventoryActivity extends BaseBottomActivity<InventoryPresenter>
        implements InventoryView, InventoryCollectionAdapter.OnItemClickListener {
    /**
     * Non-final so the generated binding can assign it and later clear it.
     */
    protected Toolbar toolbar;
    protected RecyclerView collectionsRecyclerView;

    /**
     * Created in setupRecyclerView and reused for every showSections call, so it must exist before
     * the presenter first calls back.
     */
    private InventoryCollectionAdapter adapter;

    @Override
    protected int getInnerLayoutId() {
        // Layout id handed to the base class; it must contain the toolbar and
        // rv_inventory_collections ids that the binding requires.
        return R.layout.activity_inventory;
    }

    @Override
    public InventoryPresenter createPresenter() {
        ResourceStrings resourceStrings = new ResourceStrings(this);
        // The service url is the inventory host string with the v2 suffix, built together with a
        // fresh AppState for this context.
        return new InventoryPresenter(new InventoryService(
                resourceStrings.getSuffixedPath(R.string.inventory_host, "v2"), new AppState(this)));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.INVENTORY;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupRecyclerView();
        // Order matters: the adapter must be attached before showData, because the presenter calls
        // showSections synchronously inside it.
        presenter.showData(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back and returns to the previous screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.inventory_title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * One collection per row on phones; tablets put two or three side by side.
     */
    private void setupRecyclerView() {
        boolean tablet = getResources().getBoolean(R.bool.isTablet);
        // Orientation and the tablet flag are read once here, so the span count is fixed for this
        // layout manager.
        TabletSpanLookup spanLookup = new TabletSpanLookup(getResources().getConfiguration().orientation, tablet);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanLookup.getSpanCount());
        // The same object supplies the column count and each item's span, so the two stay
        // consistent.
        layoutManager.setSpanSizeLookup(spanLookup);
        collectionsRecyclerView.setLayoutManager(layoutManager);
        adapter = new InventoryCollectionAdapter();
        adapter.setListener(this);
        collectionsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showSections(ArrayList<InventorySection> sections) {
        // Called twice per load: once with the initial sections, and again after the keys page
        // fills its section.
        adapter.setItems(sections);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position is used directly as the presenter's section index, so the adapter
        // must show no extra rows before the sections.
        presenter.onSectionClick(position);
    }

    @Override
    public void openCollection(int titleRes, ArrayList<InventoryItem> items, int viewType) {
        Intent intent = new InventoryCollectionActivity.IntentBuilder(titleRes)
                .setItems(items)
                .setViewType(viewType)
                .createIntent(this);
        // The collection screen receives the section's title resource, its current items and the
        // view type that picks paging or the collectibles list.
        startWithDefaults(intent);
    }

    @Override
    public void onLoadFailed(String errorMessage, ErrorType errorType, RetryRequest retryRequest) {
        // The message and error type are not shown here; only the retry request is passed to
        // addRequest.
        addRequest(retryRequest);
    }
}
