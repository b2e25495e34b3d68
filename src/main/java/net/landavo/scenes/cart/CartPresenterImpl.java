/*
 * Drives the cart screen. It picks a local or network cart service depending on whether an access
 * token exists, loads cart info and items, and pushes them to the CartView. User edits go through
 * queuePendingItem, which batches them by item id and flushes them through PendingFlushTask after
 * 500 ms without a new edit; the per-item callbacks then clear pendingItemIds and reload when a
 * batch empties. Products waiting to be added, held in productToAdd and itemsToAdd, are checked
 * against addedProductIds, and hasPendingItems decides whether refresh first sends those adds or
 * loads the cart. The callback classes in this package read and write the package-private fields
 * directly.
 */
package net.landavo.scenes.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.landavo.R;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.CatalogService;
import net.landavo.api.service.SingleProductService;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.cart.CartManager;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.browser.PackageChecker;
import net.landavo.scenes.cart.utils.CartService;
import net.landavo.scenes.cart.utils.CartServiceImpl;
import net.landavo.scenes.cart.utils.NetworkCartService;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.utils.TimerProvider;
import net.landavo.utils.loaders.categories.CategoryCache;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.loaders.categories.RemoteCategoryLoader;
import net.landavo.utils.giftcard.GiftcardDesignCallback;
import net.landavo.utils.giftcard.GiftcardDesignRepository;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.platform.PlatformRepository;
import net.landavo.utils.regions.RegionLoader;
import net.landavo.utils.regions.RegionRepository;

/**
 * The lint suppression covers the Integer-keyed HashMaps used for pending item batches.
 */
@SuppressLint("UseSparseArrays")
public class CartPresenterImpl implements CartPresenter, PackageChecker.CheckListener {

    /******************************************************************/
    /**                          MEMBERS                             **/
    /******************************************************************/
    CartView view;

    /**
     * loginAction registers this presenter as the checker's listener, so onResolved and onInvalid
     * are called back here.
     */
    private final PackageChecker packageChecker;
    /**
     * Gives a fresh Timer for every flush. queuePendingItem cancels the previous Timer, and a
     * cancelled java.util.Timer accepts no further tasks.
     */
    private TimerProvider timerFactory;

    // Timer for delayed item processing
    Timer flushTimer;
    /**
     * Set together with flushTimer, and set back to null by PendingFlushTask after it runs.
     */
    TimerTask flushTask;

    /**
     * Restored by restoreProductToAdd. It counts as pending until its id appears in
     * addedProductIds, and syncPendingItems adds it with quantity 1.
     */
    private Product productToAdd;
    private Category categoryToAdd;
    /**
     * Starts as -1 when the Bundle holds no id, and is replaced by the category parcel's entity id
     * when that parcel exists.
     */
    private Integer categoryIdToAdd;
    private Integer designIdToAdd;
    /**
     * Filled by loadStoredItems and addProductById, and emptied by CartReloadCallback.
     */
    final ArrayList<CartItem> itemsToAdd = new ArrayList<>(); // Items that need to be added to the cart
    /**
     * Product ids whose add has finished, failed adds included; checked by hasPendingItems.
     */
    ArrayList<Integer> addedProductIds = new ArrayList<>(); // Products IDs that were processed and added
    /**
     * Chosen by initDataSource and replaced when the session, login state or kid user changes.
     * Those checks compare its getType value against 75 and 77.
     */
    private CartService dataSource;
    Currency currency;
    /**
     * Null until loaded. resetCart and clearAndReload set it to null so the next load fetches it
     * again.
     */
    CartInfo cartInfo;
    /**
     * Null means the items have not been fetched; loadCartItems sends no request while it is
     * non-null.
     */
    ArrayList<CartItem> cartItems;

    private final AppState tokenStore;
    private PlatformCallback platformLoader;
    private RegionLoader regionLoader;
    private GiftcardDesignCallback giftcardDesignLoader;
    private CategoryLoader categoryLoader;
    private SingleProductService productApi;
    private CatalogService categoryApi;
    /**
     * Built on the v2-suffixed host, unlike the catalog and product services, and given the app
     * state.
     */
    private net.landavo.api.service.CartService cartApi;

    /**
     * Locally stored items. loadStoredItems queues them for the network cart, and a successful add
     * in CartItemUpdateCallback removes them.
     */
    final CartManager cartStorage;
    /**
     * Product ids whose add got a 409. The next item load bumps each matching item by one in
     * updateQuantities, and then the set is emptied.
     */
    final Set<Integer> pendingQuantityIds = new HashSet<>();
    /**
     * Guards pendingItems, flushTimer and flushTask between queuePendingItem and the timer thread
     * that runs PendingFlushTask.
     */
    final Object flushLock = new Object();
    /**
     * Holds the latest edit per item id until the next flush; a later edit to the same item
     * replaces the earlier one.
     */
    final Map<Integer, CartItem> pendingItems;
    /**
     * Item ids with an edit queued or in flight. An id is added when first queued and removed by
     * the item callbacks. While the list is non-empty, unforced applyCartInfo and showCartItems
     * draw nothing.
     */
    final ArrayList<Integer> pendingItemIds;
    /**
     * Set by markRefreshRequired, kept across saveState and restoreState, and used up by one
     * refreshIfRequired call.
     */
    private boolean refreshRequired = false;

    private final ResourceStrings stringSource;

    /******************************************************************/
    /**                           INTERNAL                           **/
    /******************************************************************/

    public CartPresenterImpl( ResourceStrings resources, AppState appState, CartManager cartManager,
                              PackageChecker packageChecker ) {

        // The catalog and product services use this host; the cart API below gets its own
        // v2-suffixed path.
        String apiHost = resources.getVersionedPath(R.string.api_host);

        /* Init referenced objects */
        stringSource = resources;
        tokenStore = appState;
        platformLoader = new PlatformRepository(resources);
        regionLoader = new RegionRepository(resources);
        giftcardDesignLoader = new GiftcardDesignRepository(resources);
        categoryApi = new CatalogService(apiHost);
        productApi = new SingleProductService(apiHost);
        categoryLoader = new RemoteCategoryLoader(resources, categoryApi);
        cartStorage = cartManager;
        this.packageChecker = packageChecker;
        cartApi = new net.landavo.api.service.CartService(
                resources.getSuffixedPath(R.string.api_host, "v2"), appState);
        timerFactory = () -> new Timer();
        pendingItems = new HashMap<>();
        pendingItemIds = new ArrayList<>();
        // Must run after the assignments above, because initDataSource reads tokenStore and passes
        // on cartStorage or cartApi.
        initDataSource();
    }

    /**
     * Sends every add still outstanding. First productToAdd goes with quantity 1 if its id is not
     * recorded yet, then each queued item whose product id is missing from addedProductIds.
     */
    private void syncPendingItems() {
        view.setRefreshing(false);
        view.showLoading();
        if (productToAdd != null && !addedProductIds.contains(productToAdd.getId())) {
            addProduct(productToAdd, categoryIdToAdd, designIdToAdd, 1);
        }
        // The loop walks a copy, so an add that appends to itemsToAdd during the loop cannot
        // disturb it.
        ArrayList<CartItem> queuedItems = new ArrayList<>(itemsToAdd);
        for (CartItem item : queuedItems) {
            if (addedProductIds.contains(item.getProductId())) {
                continue;
            }
            // With a non-network data source updateItemQuantity sends nothing, so these items stay
            // pending.
            updateItemQuantity(item, item.getQuantity());
        }
    }

    private void loadCurrency() {
        currency = tokenStore.getCurrencyModel();
        view.setCurrency(currency);
    }

    /**
     * Sums the per-item tax and buyer-protection amounts, counting null as 0, and combines them
     * with the cart-info totals; each of those totals except the grand total falls back to 0 when
     * null. Needs both cartInfo and cartItems. Example: item taxes of 1.5 and null give taxTotal
     * 1.5.
     */
    private CartSummaryViewModel buildCartTotals() {
        float taxTotal = 0;
        float buyerProtectionTotal = 0;

        for(CartItem cartItem : cartItems) {
            taxTotal += cartItem.getBaseTaxAmount() != null ? cartItem.getBaseTaxAmount().floatValue() : 0;
            buyerProtectionTotal += cartItem.getBaseBuyerProtectionAmount() != null ? cartItem.getBaseBuyerProtectionAmount().floatValue() : 0;
        }

        return new CartSummaryViewModel(
                cartInfo.getBaseGrandTotal().floatValue(),
                cartInfo.getBaseSubTotal() != null ? cartInfo.getBaseSubTotal().floatValue() : 0.0f,
                cartInfo.getBaseSubTotalWithDiscount() != null ? cartInfo.getBaseSubTotalWithDiscount().floatValue() : 0.0f,
                cartInfo.getBaseBalanceTotal() != null ? cartInfo.getBaseBalanceTotal().floatValue() : 0.0f,
                taxTotal, buyerProtectionTotal,
                (float)(cartInfo.getBasePaymentCharge() != null ? cartInfo.getBasePaymentCharge().floatValue() : 0.0f)
                );
    }

    /**
     * Called once for each finished add, whether it succeeded or failed. Only the call that leaves
     * nothing pending shows the added notice and refreshes, so a batch of three adds causes one
     * refresh.
     */
    void markProductAdded(int productId) {
        addedProductIds.add(productId);
        // Refresh after last add
        if (!hasPendingItems()) {
            view.showItemAdded();
            refresh();
        }
    }

    /**
     * Fetches the product with productId and, if found, queues a CartItem with the fetched
     * product's id and adds it with the given category, design and quantity. requestedProductId is
     * the id the caller tracks, so the pending check for it clears even when the fetched id
     * differs. A null body or an error goes to onAddFailed with sourceItem.
     */
    private void addProductById(int productId, int requestedProductId, int categoryId, Integer designId,
                                int quantity, Object sourceItem) {
        productApi.getProductById(productId, new CallbackDispatcher<>((code, data) -> {
            if (data == null) {
                onAddFailed(requestedProductId, sourceItem);
            } else {
                CartItem item = new CartItem();
                item.setProductId(data.getId());
                // If the fetched id differs from requestedProductId, this entry keeps
                // hasPendingItems true until that fetched id is recorded as well.
                itemsToAdd.add(item);
                // Records the requested product id rather than the found product's, matching the
                // id given to onAddFailed.
                addedProductIds.add(requestedProductId);
                addProduct(data, categoryId, designId, quantity);
            }
        }, (error, type, id) -> onAddFailed(requestedProductId, sourceItem)));
    }

    /**
     * Undoes the UI for a failed add: a CartItem source loses its row, a Product source gets an
     * add error, and any other source shows nothing. The product is still marked added, so a
     * failure does not keep hasPendingItems true.
     */
    private void onAddFailed(int productId, Object sourceItem) {
        if (sourceItem instanceof CartItem) {
            view.removeItemView((CartItem) sourceItem);
        } else if (sourceItem instanceof Product) {
            view.showProductAddError((Product) sourceItem);
        }
        markProductAdded(productId);
    }

    /**
     * Applies the +1 bumps recorded after 409 replies. Each loaded item whose product id is in
     * pendingQuantityIds is sent with its quantity raised by one, then the set is emptied.
     * Example: an item at quantity 2 is sent as 3. The local map hides the field of the same name.
     */
    private void updateQuantities( ArrayList<CartItem> cartItems ) {
        HashMap<Integer, CartItem> pendingItems = new HashMap<>();
        for (CartItem item : cartItems) {
            if (pendingQuantityIds.contains(item.getProductId())) {
                item.setQuantity(item.getQuantity() + 1);
                pendingItems.put(item.getItemId(), item);
            }
        }
        processPendingItems(pendingItems);
        pendingQuantityIds.clear();
    }

    /**
     * Items are drawn only after cart info is present. Until then they wait in cartItems, and
     * applyCartInfo draws them through showCart.
     */
    void applyCartItems( ArrayList<CartItem> cartItems, boolean forceRefresh ) {
        if (cartInfo == null) {
            return;
        }
        showCartItems(cartItems, forceRefresh);
    }

    /**
     * Skips drawing while edits are pending, unless forced. Null or empty info shows the empty
     * state and turns the refreshing indicator off. Otherwise it shows the info, turns the
     * indicator on, and draws the items or a placeholder.
     */
    void applyCartInfo( CartInfo cartInfo, boolean forceRefresh ) {
        if (!forceRefresh && pendingItemIds.size() > 0) {
            return;
        }
        if (cartInfo == null || cartInfo.getItemsCount() == 0) {
            view.showEmptyCartState(currency, forceRefresh);
            view.setRefreshing(false);
        } else {
            view.showCartInfo(cartInfo, currency, forceRefresh);
            view.setRefreshing(true);
            showCart(forceRefresh);
        }
    }

    /**
     * Clears the whole cart through the data source. CartReloadCallback then drops the add
     * bookkeeping and refreshes.
     */
    final void reloadCart() {
        dataSource.clearCart(new CartReloadCallback(this));
    }

    /**
     * No access token selects the locally stored cart service, and a token selects the network
     * one. Callers that switch sources then call clearAndReload so data from the old source is
     * dropped.
     */
    private void initDataSource() {
        dataSource = (tokenStore.getAccessToken() == null)
                ? new CartServiceImpl(cartStorage) : new NetworkCartService(cartApi);
    }

    /**
     * Every item in the batch goes out with the same map. Each callback removes its item and
     * resets the cart when the map becomes empty, so the reset follows the last reply of the
     * batch.
     */
    void processPendingItems( HashMap<Integer, CartItem> items ) {
        for (CartItem item : items.values()) {
            if (item.getQuantity() == 0) {
                // Delete item
                removeItem(item, items);
            } else {
                // Update item
                sendItemQuantity(item, items);
            }
        }
    }

    /**
     * Runs after cart info is shown. If items are not fetched yet it shows a placeholder, and
     * CartItemsCallback draws them later through applyCartItems.
     */
    private void showCart( boolean forceRefresh ) {
        if (cartItems == null) {
            view.showNoItemsYet();
        } else {
            showCartItems(cartItems, forceRefresh);
        }
    }

    /**
     * Returns early when items are cached, so even a forced load reuses the cached list. resetCart
     * and clearAndReload set it to null first to force a fetch.
     */
    void loadCartItems(boolean forceRefresh) {
        if (cartItems != null) {
            return;
        }
        dataSource.getCartItems(new CartItemsCallback(this, forceRefresh));
    }

    /**
     * Drops cached info and items and reloads them unforced, so the reload draws only once no
     * edits are pending.
     */
    final void resetCart() {
        cartInfo = null;
        cartItems = null;
        loadCartInfo(false);
    }

    /**
     * Does more than resetCart: it also forgets recorded adds and clears the view, then runs a
     * full refresh, which may send stored or queued adds again.
     */
    final void clearAndReload() {
        cartInfo = null;
        cartItems = null;
        addedProductIds.clear();
        view.clearView();
        refresh();
    }

    /**
     * Requests info and items together. The items are drawn by whichever reply comes last, because
     * applyCartItems waits for cartInfo and applyCartInfo draws any cached items.
     */
    void loadCartInfo(boolean forceRefresh) {
        if (forceRefresh) {
            view.showCartLoading();
        } else {
            view.hideCartLoading();
        }
        view.setRefreshing(false);
        dataSource.getCartInfo(new CartInfoCallback(this, forceRefresh));
        loadCartItems(forceRefresh);
    }

    private void loadStoredItems() {
        // Only the network cart (type 75) takes over the locally stored items
        if (dataSource.getType() != 75) {
            return;
        }
        // A stored item is queued only if no queued item has the same product id, so repeated
        // refreshes do not queue duplicates.
        for (CartItem stored : cartStorage.getItems()) {
            boolean queued = false;
            for (CartItem queuedItem : itemsToAdd) {
                if (Objects.equals(queuedItem.getProductId(), stored.getProductId())) {
                    queued = true;
                    break;
                }
            }
            if (!queued) {
                itemsToAdd.add(stored);
            }
        }
    }

    /**
     * True while productToAdd or any queued item has a product id not yet in addedProductIds.
     * Example: with products 5 and 8 queued and only 5 recorded, the result is true; recording 8
     * makes it false.
     */
    final boolean hasPendingItems() {
        if (productToAdd != null &&
                !addedProductIds.contains(productToAdd.getId())) {
            return true;
        }
        for (int i = 0; i < itemsToAdd.size(); i++) {
            CartItem potentialItem = itemsToAdd.get(i);
            if (!addedProductIds.contains(potentialItem.getProductId())) {
                return true;
            }
        }
        return false;
    }

    void addProduct(Product product, int categoryId, Integer designId, int quantity) {
        // ProductCartCallback receives the same product, category, design and quantity that the
        // request used.
        dataSource.addToCart(product, categoryId, quantity, false, designId,
                new ProductCartCallback(this, product, categoryId, designId, quantity));
    }

    // Looks up the price entry to find the product that has to be added
    void addProductByPrice(int productId, int categoryId, Integer designId, int quantity, Object item) {
        // A missing price entry or an error fails the add under the caller's productId. A found
        // entry fetches its product and adds it, still tracking the original id.
        categoryApi.getPrice(categoryId, new CallbackDispatcher<>((code, data) -> {
            if (data == null) {
                onAddFailed(productId, item);
            } else {
                addProductById(data.getProductId(), productId, categoryId, designId, quantity, item);
            }
        }, (error, type, id) -> onAddFailed(productId, item)));
    }

    /******************************************************************/
    /**                           PUBLIC                             **/
    /******************************************************************/

    @Override
    public void onResolved(String apiHost) {
        // This overload opens checkout with useRequestApi false and only the host. The
        // two-argument overload sets it true and also passes the package name.
        Bundle arguments = new Bundle();
        arguments.putString("apiHostArgument", apiHost);
        view.openCheckout(false, arguments);
    }

    @Override
    public void onResolved(String apiHost, String packageName) {
        Bundle arguments = new Bundle();
        arguments.putString("apiHostArgument", apiHost);
        arguments.putString("packageNameArgument", packageName);
        view.openCheckout(true, arguments);
    }

    @Override
    public void onInvalid() {
        view.showMessage(stringSource.getString(R.string.unexpected_error));
    }

    @Override
    public void addItem(CartItem item) {
        // Adding and updating behave the same way: both turn the refresh indicator off and queue
        // the item for the delayed flush.
        view.setRefreshing(false);
        queuePendingItem(item);
    }

    @Override
    public void applyWalletId(int itemId, String walletId) {
        view.showWalletLoading();
        // Sends only the wallet id, passing null for the quantity and Kbp arguments; CartCallback
        // handles the reply.
        dataSource.updateCartItem(itemId, null, null, walletId,  new CartCallback(this));
    }

    @Override
    public void loadCategory(int categoryId, CategoryLoader.CategoryCallback callback) {
        // Only category loads are wrapped, so a failure also shows a retryable category error on
        // the cart view. The other three loadCategory overloads pass straight through.
        categoryLoader.loadCategory(categoryId, new CategoryCallbackWrapper(this, callback, categoryId));
    }

    @Override
    public void loadCategory(int platformId, GiftcardDesignCallback.GiftcardDesignListener listener) {
        giftcardDesignLoader.loadCategory(platformId, listener);
    }

    @Override
    public void loadCategory(int shopId, PlatformCallback.PlatformListener listener) {
        platformLoader.loadCategory(shopId, listener);
    }

    @Override
    public void loadCategory(int categoryId, RegionLoader.Callback callback) {
        regionLoader.loadCategory(categoryId, callback);
    }

    @Override
    public void onKidUserChanged(KidUserModel user) {
        // Does nothing while the type 75 source is active; otherwise it rebuilds the data source
        // and reloads.
        if (dataSource.getType() == 75) {
            return;
        }
        initDataSource();

        clearAndReload();
    }

    @Override
    public void refresh() {
        // Currency and stored items are loaded first so the pending check can see them.
        // Outstanding adds are sent before any cart load, and cached cartInfo is redrawn with
        // force instead of being fetched again.
        loadCurrency();
        loadStoredItems();
        if (hasPendingItems()) {
            syncPendingItems();
        } else {
            if(cartInfo==null){
                loadCartInfo(true);
            } else {
                applyCartInfo(cartInfo, true);
            }
        }
    }

    @Override
    public void restoreProductToAdd(Bundle state) {
        if(state==null){
            return;
        }
        productToAdd = state.getParcelable("product_to_add");
        // The -1 default marks a missing id. It is replaced when the category parcel is present,
        // and that category is also put into CategoryCache.
        categoryIdToAdd = state.getInt("product_to_add_category_id", -1);
        categoryToAdd = state.getParcelable("product_to_add_category");
        if (categoryToAdd != null) {
            categoryIdToAdd = categoryToAdd.getEntityId();
            CategoryCache.addCategory(categoryToAdd);
        }
        designIdToAdd = state.getInt("product_to_add_design_id", -1);
        // Any negative stored design id, including the -1 default, means no design.
        if (designIdToAdd < 0) {
            designIdToAdd = null;
        }
    }

    @Override
    public void restoreState(Bundle state) {
        if(state==null){
            return;
        }
        // Reads the keys that saveState writes. The restored cartInfo and cartItems let refresh
        // redraw without fetching again.
        addedProductIds = state.getIntegerArrayList("added_products");
        cartInfo = state.getParcelable("cart_info");
        cartItems = state.getParcelableArrayList("cart_items");
        refreshRequired = state.getBoolean("refreshRequiredTag", false);
    }

    @Override
    public void saveState(Bundle state) {
        state.putIntegerArrayList("added_products", addedProductIds);
        state.putParcelable("cart_info", cartInfo);
        state.putParcelableArrayList("cart_items", cartItems);
        state.putBoolean("refreshRequiredTag", refreshRequired);
    }

    @Override
    public void updateItem(CartItem item) {
        view.setRefreshing(false);
        queuePendingItem(item);
    }

    @Override
    public void refreshIfRequired() {
        // Works once per mark: the flag is cleared before the reload, so later calls do nothing
        // until markRefreshRequired runs again.
        if (!refreshRequired) {
            return;
        }
        refreshRequired = false;
        clearAndReload();
    }

    @Override
    public void markRefreshRequired() {
        refreshRequired = true;
    }

    @Override
    public void showData(CartView view) {
        // The view must be attached here first, because the load, refresh and callback paths all
        // call view directly.
        this.view = view;
        view.initView();
    }

    /**
     * Immediately queue item for update and fire status to
     * the server after delay
     * @param item item that is pending
     */
    private void queuePendingItem(CartItem item) {
        synchronized (flushLock) {
            // Each new edit cancels the waiting flush and restarts the 500 ms delay, so rapid taps
            // are sent as one batch 500 ms after the last tap.
            cancelFlush();
            // The id goes into pendingItemIds only when it is new to this batch; the map then
            // keeps the latest edit.
            if (pendingItems.get(item.getItemId()) == null) {
                pendingItemIds.add(item.getItemId());
            }
            pendingItems.put(item.getItemId(), item);
            flushTimer = timerFactory.getTimer();
            flushTask = new PendingFlushTask(this);
            flushTimer.schedule(flushTask, 500);
        }
    }

    private void cancelFlush() {
        synchronized (flushLock) {
            // Only the timer is cancelled; flushTimer and flushTask keep their values until
            // replaced here or cleared by PendingFlushTask.
            if (flushTimer != null) {
                flushTimer.cancel();
            }
        }
    }

    private void showCartItems( ArrayList<CartItem> cartItems, boolean forceRefresh ) {
        // Same guard as applyCartInfo: unforced draws wait while edits are pending.
        if (!forceRefresh && pendingItemIds.size() > 0) {
            return;
        }
        view.showCartItems(cartItems, forceRefresh);
        // Quantities bumped after 409 replies are sent right after the list is shown.
        updateQuantities(cartItems);
        // Only unforced draws rebuild the summary.
        if(!forceRefresh){        
            view.showCartSummary(buildCartTotals());
        }
    }

    /**
     * Delete an item from cart
     * @param item item to be deleted
     * @param map map of items to be deleted to clear upon completion
     */
    void removeItem(CartItem item, HashMap<Integer, CartItem> map) {
        dataSource.removeCartItem(item.getItemId(), new CartItemRemoveRetryCallback(this, map, item));
    }

    /**
     * Sends the new quantity; quantity 0 goes to removeItem instead.
     */
    void sendItemQuantity(CartItem item, HashMap<Integer, CartItem> map) {
        // The row shows as updating until the reply arrives; CartItemRemoveCallback then clears
        // the item from the batch.
        view.showItemUpdating(item);
        dataSource.updateCartItem(item.getItemId(), item.getQuantity(), item.getKbp(), null,
                new CartItemRemoveCallback(this, map, item));
    }

    /**
     * Add an item to the cart; only done through the network data source
     * @param item item to be added
     * @param quantity how much of item we want
     */
    void updateItemQuantity(CartItem item, int quantity) {
        if(!(dataSource instanceof NetworkCartService)){
            return;
        }
        ((NetworkCartService)dataSource).addProductToCart(item.getProductId(), quantity, false, item.getDesign(),
                new CartItemUpdateCallback(this, item, quantity));
    }

    /**
     * Returns the first cryptocurrency item with no wallet id, or null when items are not loaded
     * or none qualify. It walks a copy of cartItems.
     */
    private CartItem findUnpaidCryptoItem() {
        if (cartItems == null) {
            return null;
        }
        ArrayList<CartItem> itemsCopy = new ArrayList<>(cartItems);
        for (CartItem item : itemsCopy) {
            if ("cryptocurrency".equals(item.getProductType()) && item.getWalletId() == null) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void showPaymentSummary(){
        // The checks run in order: a type 77 source asks for login, then a cryptocurrency item
        // without a wallet prompts for one, and only after that are totals shown.
        if (dataSource.getType() == 77) {
            view.showLoginRequired();
            return;
        }
        CartItem unpaidCrypto = findUnpaidCryptoItem();
        if (unpaidCrypto != null) {
            view.showWalletPrompt(unpaidCrypto.getItemId(), unpaidCrypto.getName());
            return;
        }
        // Tax and buyer-protection amounts are summed the same way as in buildCartTotals; with no
        // items loaded nothing is shown.
        if(cartItems!=null){
            float taxAmount = 0;
            float buyerAmount = 0;
            for(CartItem cartItem : cartItems){
                taxAmount+=cartItem.getBaseTaxAmount() != null ? cartItem.getBaseTaxAmount().floatValue() : 0;
                buyerAmount+= cartItem.getBaseBuyerProtectionAmount() != null ? cartItem.getBaseBuyerProtectionAmount().floatValue() : 0;
            }
            view.showTotals(cartInfo, taxAmount, buyerAmount);
        }
    }

    @Override
    public void updateTotals(){
        // Both cached values are needed because buildCartTotals reads both.
        if(cartInfo==null || cartItems==null){
            return;
        }
        CartSummaryViewModel summary = buildCartTotals();
        view.showOrderSummary(summary);
    }

    @Override
    public void onSessionChanged() {
        // Skips while the type 77 source is active, just as onKidUserChanged skips for type 75.
        if (dataSource.getType() == 77) {
            return;
        }
        initDataSource();

        clearAndReload();
    }

    public void onPause() {
    }

    @Override
    public void onLoginStateChanged() {
        // Example: logging in while the type 77 source is active fails the type 75 check, so the
        // network source is built and cached data is cleared.
        Token token = tokenStore.getAccessToken();
        int type = dataSource.getType();
        // Recreate the data source when it no longer matches the login state
        if ((token == null && type != 77) ||
                (token != null && type != 75)) {
            initDataSource();
            clearAndReload();
        }
    }

    /******************************************************************/
    /**                        LOGIN HANDLING                        **/
    /******************************************************************/

    @Override
    public void loginAction() {
        // Builds the auth URL tagged with "cart", sets the checker's package name from the
        // api_host resource, and registers this presenter before the check, so the result arrives
        // in onResolved or onInvalid.
        String url = KidAuth.buildAuthUrl(stringSource, tokenStore, "cart");
        packageChecker.setPackageName(stringSource.getString(R.string.api_host));
        packageChecker.setListener(this);
        packageChecker.check(url);
    }

}
