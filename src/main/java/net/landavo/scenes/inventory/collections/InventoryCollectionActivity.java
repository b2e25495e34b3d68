/*
 * Shows a grid of inventory entries and carries out a presenter's view calls. At creation it picks
 * either a presenter that pages items from the inventory service or one that lists fixed
 * collectible collections. Startup runs from onCreate through readArguments, restoreState and
 * showData, after which the presenter calls back onReady and fills the grid through replaceItems.
 * Scrolling near the end asks the presenter for more pages, which arrive through appendItems. A
 * swipe refresh restarts at page one and swaps the adapter's entries when that page returns, and
 * taps go to the presenter, which answers by opening a detail or collector-cards screen.
 */
package net.landavo.scenes.inventory.collections;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.service.InventoryService;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.collectibles.CollectorCardsActivity;
import net.landavo.scenes.inventory.adapter.InventoryAdapter;
import net.landavo.scenes.inventory.details.InventoryItemActivity;
import net.landavo.scenes.inventory.grid.CollectionSpanLookup;
import net.landavo.scenes.inventory.model.InventoryEntry;
import net.landavo.scenes.inventory.model.PairLabels;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.customviews.CallbackEndlessScrollListener;
import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;
import net.landavo.utils.customviews.ProgressDialogs;
import net.landavo.utils.customviews.centertitletoolbar.CenterTitleToolbar;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.loaders.categories.RemoteCategoryLoader;
import net.landavo.utils.offline.RetryRequest;

public class InventoryCollectionActivity extends BaseBottomActivity<InventoryCollectionPresenter> implements InventoryCollectionView,
        InventoryAdapter.OnItemActionListener, CallbackEndlessScrollListener.LoadMoreCallback, LoginReceiver.Listener {
    protected CenterTitleToolbar centerTitleToolbar;
    protected Toolbar toolbar;
    protected RecyclerView itemsRecyclerView;
    protected SwipeRefreshLayout itemsRefreshLayout;

    private EndlessRecyclerViewScrollListener paginationListener;
    private LoginReceiver loginReceiver;
    private InventoryAdapter adapter;
    /**
     * Configuration orientation read once in onCreate; setupRecyclerView uses it to pick the
     * column count and span sizes.
     */
    private int orientation;
    /**
     * The open progress dialog, or null; showProgressDialog and dismissLoadingDialog keep at most
     * one held in this field.
     */
    private AlertDialog loadingDialog;
    /**
     * Set on each resume and cleared when a detail screen starts, so only the first
     * openItemDetails after a resume launches anything; later calls just close the dialog.
     */
    private boolean shouldOpenDetail;

    @Override
    protected int getInnerLayoutId()
    {
        return R.layout.activity_inventory_items;
    }

    @Override
    public InventoryCollectionPresenter createPresenter() {
        // Missing extras or a missing view type give 0, which selects the presenter backed by the
        // inventory and KTC services; any other value selects the fixed collectible list.
        if (readViewType(getIntent().getExtras()) == 0) {
            ResourceStrings resourceStrings = new ResourceStrings(this);
            AppState appState = new AppState(this);
            KtcService ktcService = new KtcService(resourceStrings.getSuffixedPath(R.string.ktc_host, "v1"), appState);
            InventoryService inventoryService = new InventoryService(resourceStrings.getSuffixedPath(R.string.inventory_host, "v2"), appState);
            CategoryLoader categoryLoader = new RemoteCategoryLoader(resourceStrings);
            return new InventoryCollectionPresenterImpl(ktcService, inventoryService, categoryLoader);
        } else {
            return new CollectibleCollectionPresenter();
        }
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
        loginReceiver = new LoginReceiver(this);
        // Registered here and unregistered in onDestroy; the receiver's callbacks land in
        // onLoginSuccess, onLoginError and onLogout.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("net.landavo.LOGIN_ACTION"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation must be read before setupRecyclerView builds the span lookup from it.
        readOrientation();
        setupToolbar();
        setupRecyclerView();
        setupRefreshLayout();
        // Arguments and saved state are applied before showData, because showData makes the
        // presenter call onReady and then onViewReady, which shows whatever items it holds by
        // then. The adapter and pagination listener from setupRecyclerView must already exist at
        // that point, since replaceItems uses both.
        presenter.readArguments(getIntent().getExtras());
        presenter.restoreState(savedInstanceState);
        presenter.showData(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_settings, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        shouldOpenDetail = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    private void readOrientation() {
        orientation = getResources().getConfiguration().orientation;
    }

    private void refreshItems() {
        Log.d("InventoryCollection", "onRefresh: Started");
        // Image loading stays paused until appendItems receives the first refreshed page or the
        // refresh fails.
        ImageUtils.pauseImageLoading(itemsRecyclerView);
        // The listener's page counter is cleared and set to 1 to match the first page the refresh
        // reloads.
        paginationListener.reset();
        paginationListener.setCurrentPage(1);
        // requestRefresh must come first, because applyRefresh returns without doing anything
        // unless a refresh is pending.
        presenter.requestRefresh();
        presenter.applyRefresh();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    private void setupRecyclerView() {
        boolean tablet = getResources().getBoolean(R.bool.isTablet);
        adapter = new InventoryAdapter();
        adapter.setListener(this);
        CollectionSpanLookup spanLookup = new CollectionSpanLookup(orientation, tablet, adapter);
        // The column count comes from the span lookup; for example, a phone in portrait gets 2
        // columns and a tablet in landscape gets 4.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanLookup.getSpanCount());
        layoutManager.setSpanSizeLookup(spanLookup);
        itemsRecyclerView.setLayoutManager(layoutManager);
        paginationListener = new CallbackEndlessScrollListener(layoutManager, this);
        paginationListener.setVisibleThreshold(6);
        itemsRecyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        itemsRefreshLayout.setColorSchemeColors(ContextCompat.getColor(InventoryCollectionActivity.this, R.color.colorAccent),
                ContextCompat.getColor(InventoryCollectionActivity.this, R.color.colorAccentLight));
        itemsRefreshLayout.setOnRefreshListener(() -> refreshItems());
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void showProgressDialog() {
        // Any dialog already showing is dismissed first so its reference is not lost when the
        // field is overwritten.
        dismissLoadingDialog();
        loadingDialog = ProgressDialogs.showProgressDialog(this, R.string.dialog_loading_text);
    }

    @Override
    public void showTitle(int titleRes) {
        setTitle(titleRes);
    }

    private List<Pair<View, String>> createSharedElements(Resources resources)
    {
        // Starts from the base class's transition pairs and adds the bottom bar under its shared
        // transition name.
        List<Pair<View, String>> list = new ArrayList<Pair<View, String>>(Arrays.asList(getTransitionPairs()));
        list.add(new Pair<View, String>(bottomNavigationBar, resources.getString(R.string.bottom_bar_transition_id)));
        return list;
    }

    private Pair<View, String>[] createCardTransitions(InventoryItemViewHolder itemViewHolder) {
        // Below Android M no pairs are built, and the null result makes openItemDetails fall back
        // to a plain start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        Resources resources = getResources();
        List<Pair<View, String>> list = createSharedElements(resources);
        list.add(new Pair<View, String>(centerTitleToolbar, resources.getString(R.string.center_title_toolbar_transition_id)));
        list.add(new Pair<View, String>(itemViewHolder.getCardView(), resources.getString(R.string.card_root_transition_id)));
        list.add(new Pair<View, String>(itemViewHolder.getItemImageView(), resources.getString(R.string.card_image_transition_id)));
        return list.toArray(new Pair[list.size()]);
    }

    @Override
    public void onItemAction(int position, InventoryItemViewHolder holder) {
        // Taps during a refresh are dropped: for the service-backed presenter, applyRefresh has
        // already cleared its item list, so an adapter position would not index it.
        if (itemsRefreshLayout.isRefreshing()) {
            return;
        }
        // The presenter looks an item up in its own list by this position, so adapter entries must
        // stay in the same order as that list.
        presenter.onItemClick(position, holder);
    }

    @Override
    public void openItemDetails(InventoryItem item, Category category, KtcCardStatus status, InventoryItemViewHolder holder) {
        // The progress dialog is closed even when the open is skipped just below.
        dismissLoadingDialog();
        if (!shouldOpenDetail)
            return;
        shouldOpenDetail = false;
        // Card transitions are used only when a category is present and the device runs M or
        // later; a null category gives null transitions and a default start.
        Pair<View, String>[] transitions = category == null ? null : createCardTransitions(holder);
        boolean isCardTransition = transitions != null;

        Intent intent = new InventoryItemActivity.IntentBuilder(item)
                .setCategory(category)
                .setCardStatus(status)
                .setCardTransition(isCardTransition)
                .createIntent(this);

        if (isCardTransition) {
            startWithState(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitions).toBundle());
        } else {
            startWithDefaults(intent);
        }
    }

    @Override
    public void openCollectorCards(PairLabels labels) {
        Intent intent = new CollectorCardsActivity.CollectorCardsIntentBuilder(labels.getTitle())
                .buildIntent(this);
        startWithDefaults(intent);
    }

    @Override
    public void replaceItems(ArrayList<InventoryEntry> items) {
        adapter.setEntries(items);
        // Items passed in are page 1; without them the first page asked for is page 1.
        paginationListener.setCurrentPage(items.isEmpty() ? 0 : 1);
        // The scroll listener is attached here, so load-more can only fire after the presenter's
        // first replaceItems.
        itemsRecyclerView.addOnScrollListener(paginationListener);
        itemsRecyclerView.scrollToPosition(0);
    }

    @Override
    public void appendItems(ArrayList<InventoryEntry> items) {
        // An active refresh means these items are the refreshed first page, so they replace the
        // adapter's entries instead of being added, and the image loading paused in refreshItems
        // resumes.
        if (itemsRefreshLayout.isRefreshing()) {
            itemsRefreshLayout.setRefreshing(false);
            adapter.setEntries(items);
            ImageUtils.resumeImageLoading(itemsRecyclerView);
        } else {
            // Otherwise this is a scroll-loaded page: the loading footer goes away and the entries
            // are added after the existing ones.
            adapter.setFooterVisible(false);
            adapter.addEntries(items);
        }
    }

    @Override
    public void loadNextPage() {
        // During a refresh no footer is shown, because the swipe spinner already shows loading.
        if (itemsRefreshLayout.isRefreshing())
            return;

        // This is reached from onLoadMore inside the scroll listener, so the footer change is
        // posted to run after the current call instead of changing the adapter during that
        // callback.
        new Handler().postDelayed(() -> adapter.setFooterVisible(true), 1);
    }

    @Override
    public void onLoadFailed(String errorMessage, ErrorType errorType, RetryRequest request) {
        // The failure is handled on the UI thread. It undoes whichever loading indicator was
        // active, either the refresh spinner with its paused images or the footer, and then passes
        // the retry request to addRequest.
        this.runOnUiThread(() -> {
            if (itemsRefreshLayout.isRefreshing()) {
                itemsRefreshLayout.setRefreshing(false);
                ImageUtils.resumeImageLoading(itemsRecyclerView);
            } else
                adapter.setFooterVisible(false);
            addRequest(request);
        });
    }

    @Override
    public void onReady() {
        presenter.onViewReady();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        // Only the footer is hidden here; the dialog from showLoading is closed by openItemDetails
        // or showError.
        runOnUiThread(() -> adapter.setFooterVisible(false));
    }

    @Override
    public void showError(String message, ErrorType errorType) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The scroll listener's page number goes to the presenter unchanged.
        presenter.loadPage(page);
    }

    @Override
    public void onLoginSuccess(KidUserModel account) {

    }

    @Override
    public void onLoginError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onLogout() {
        navigateTo(BottomTab.INVENTOR);
        finish();
    }

    private int readViewType(Bundle args) {
        if (args == null)
            return 0;
        else
            return args.getInt("viewTypeArgument", 0);
    }

    /**
     * Builds the intent that starts this activity; its keys match the ones read by readViewType
     * and the presenter's readArguments.
     */
    public static class IntentBuilder {
        /**
         * The presenter passes this value to showTitle, so it is used as a string resource id.
         */
        private final int collectionName;
        private int viewType;
        private ArrayList<InventoryItem> items;
        private boolean ktcAvailable;

        public IntentBuilder(int collectionName) {
            this.collectionName = collectionName;
            // By default, view type 0 selects the service-backed presenter and KTC availability is
            // false.
            viewType = 0;
            ktcAvailable = false;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, InventoryCollectionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("collectionNameArgument", collectionName);
            bundle.putInt("viewTypeArgument", viewType);
            bundle.putBoolean("ktcAvailabilityArgument", ktcAvailable);
            // Items are written only when set; without them the presenter keeps its empty list.
            if (items != null) bundle.putParcelableArrayList("itemsArgument", items);
            intent.putExtras(bundle);
            return intent;
        }

        public IntentBuilder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public IntentBuilder setItems(ArrayList<InventoryItem> items) {
            this.items = items;
            return this;
        }

        public IntentBuilder setKtcAvailable(boolean ktcAvailable) {
            this.ktcAvailable = ktcAvailable;
            return this;
        }
    }
}
