/*
 * Drives the category screen: it loads a category's media gallery, answers price and discount
 * taps, and runs the buy flow, which fetches a price, then the product, then adds one unit to the
 * cart. Catalog and product calls go through services built in the constructor. Cart calls go
 * through a local or network cart service, picked once from the session's access token. Results
 * come back through callbacks and are drawn on categoryView. The video and image lists are cached
 * in fields and kept in the saved bundle.
 */
package net.landavo.scenes.category.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.CatalogService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.MediaItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.ProductPrice;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.utils.CartService;
import net.landavo.scenes.cart.utils.CartServiceImpl;
import net.landavo.scenes.cart.utils.NetworkCartService;
import net.landavo.scenes.category.receiver.CategoryResultReceiver;
import net.landavo.session.AppState;
import net.landavo.utils.ItemPagerAdapter;
import net.landavo.utils.YoutubeUtils;
import net.landavo.utils.bases.itemcard.ItemCardPresenter;
import net.landavo.utils.bases.itemcard.ItemCardView;
import net.landavo.utils.offline.RetryRequest;

public class CategoryPresenter
        extends ItemCardPresenter<Category, ItemCardView<Category>>
        implements CategoryPresenterContract {

    private final AppState session;
    private CatalogService categoryApi;
    private SingleProductService productApi;
    CategoryView categoryView;
    /**
     * Cached media lists where null means not yet fetched, so loadGallery and showGallery request
     * them instead of drawing the gallery; they are saved under media_video and media_image.
     */
    ArrayList<MediaItem> videos, images;
    /**
     * Result codes sent through resultReceiver. CategoryResultReceiver matches the same literal
     * values, 12345 for its success listener and 12346 for its cancel listener, so both places
     * must change together.
     */
    private final static int PLAY_REQUEST = 12345;
    private final static int BUY_REQUEST = 12346;
    private CategoryResultReceiver resultReceiver;
    /**
     * Chosen once from the constructor by initCartManager; a login after construction does not
     * switch it.
     */
    private CartService cartService;

    public CategoryPresenter(final ResourceStrings r, final AppState s, CartManager m) {
        super(r);
        // session must be stored before initCartManager runs, because that method reads the access
        // token from it.
        this.session = s;
        // The catalog and product services use the versioned host; only the cart service uses the
        // host with the v2 suffix.
        final String _or_host = r.getVersionedPath(R.string.api_host);
        final String v2_host = r.getSuffixedPath(R.string.api_host, "v2");
        this.categoryApi = new CatalogService(_or_host);
        this.productApi = new SingleProductService(_or_host);
        initCartManager(v2_host, m);
    }

    /**
     * Videos come first and images follow, each in list order, and the capacity is the sum of both
     * sizes. A video item gets a thumbnail from YoutubeUtils and keeps its own URL as the second
     * argument. An image item uses its URL as the picture and null as the second argument. Both
     * lists must be non-null.
     */
    private List<ItemPagerAdapter.MediaGalleryItem> buildGalleryItems(final List<MediaItem> videos, final List<MediaItem> images) {
        final List<ItemPagerAdapter.MediaGalleryItem> gallery = new ArrayList<>(videos.size() + images.size());
        for (MediaItem i : videos) {
            final String t = YoutubeUtils.getThumbnailUrl(i.getUrl(), i.getThumbnailUrl());
            final ItemPagerAdapter.MediaGalleryItem gi = new ItemPagerAdapter.MediaGalleryItem(t, i.getUrl());
            gallery.add(gi);
        }
        for (MediaItem i : images) {
            gallery.add(new ItemPagerAdapter.MediaGalleryItem(i.getUrl(), null));
        }
        return gallery;
    }

    /**
     * Second step of the buy flow after loadPrices, which looks up the product named by the price.
     * A null product is reported as out of stock, with the price callback's id as the code;
     * otherwise the product is shown and one unit is added to the cart.
     */
    private void onPriceLoaded(int id, ProductPrice productPrice) {
        productApi.getProductById(productPrice.getProductId(), new CallbackDispatcher<>((productId, product) -> {
            if (product == null) {
                showError("Out of stock", ErrorType.NORMAL, id);
                return;
            }
            categoryView.showProduct(product);
            addToCart(product);
        }, this::showError));
    }

    /**
     * The code argument is not passed on; only the message and the type reach the view.
     */
    private void showError(String message, ErrorType type, int code) {
        categoryView.showError(message, type);
    }

    /**
     * Re-shows the selected category, then adds quantity 1 of the product under the category's
     * entity id; AddToCartCallback receives the result.
     */
    private void addToCart(Product product) {
        categoryView.showCategory(selectedItem);
        cartService.addToCart(product, selectedItem.getEntityId(), 1, false, null,
                new AddToCartCallback(this, product));
    }

    /**
     * Retry job that repeats addToCart for the same product; incrementCartItem hands it to the
     * view and to the update callback.
     */
    class AddToCartJob extends RetryRequest {
        private final Product product;

        AddToCartJob(Product p) {
            this.product = p;
        }

        @Override
        protected void execute() {
            addToCart(product);
        }
    }

    /**
     * A missing minimum price, or one below 0.01, counts as free: 0.005 is free and 0.01 is not.
     */
    private boolean isFree(Category i) {
        final Double min = i.getMinPrice();
        if (min == null || min < 0.01) {
            return true;
        }
        return false;
    }

    /**
     * Linear search that returns the first item whose product id equals the product's id, or null
     * when nothing matches or the list is empty.
     */
    private CartItem findCartItem(ArrayList<CartItem> items, Product product) {
        for (CartItem item : items) {
            if (item.getProductId().equals(product.getId())) {
                return item;
            }
        }
        return null;
    }

    void enqueueCartAdd(Product product) {
        // Fetches the current cart items and passes them, together with this product, to
        // CartItemsCallback.
        cartService.getCartItems(new CartItemsCallback(this, product));
    }

    @Override
    public void restoreState(final Bundle b) {
        super.restoreState(b);
        if (b == null) {
            return;
        }
        // getParcelable returns null when the key is absent, so resultReceiver is reset and the
        // buy and timeout actions then fall back to local handling.
        resultReceiver = b.getParcelable("resultReceiverArgument");
    }

    void initCartManager(String v2_host, final CartManager m) {
        // Without an access token the cart is kept locally
        if (session.getAccessToken() == null) {
            cartService = new CartServiceImpl(m);
        } else {
            cartService = new NetworkCartService(new net.landavo.api.service.CartService(v2_host, session));
        }
    }

    /**
     * Adds one to the quantity of the product's existing cart line, so quantity 2 becomes 3. When
     * the product is not in the list, an error with a retry is shown instead, and that retry calls
     * addToCart, not this method.
     */
    void incrementCartItem(ArrayList<CartItem> cartItems, Product product) {
        final CartItem item = findCartItem(cartItems, product);
        final AddToCartJob job = new AddToCartJob(product);
        if (item == null) {
            categoryView.showErrorWithAction("error", ErrorType.NORMAL, job);
            return;
        }
        cartService.updateCartItem(item.getItemId(), item.getQuantity() + 1, null, null,
                new DownloadCallback(this, job));
    }

    @Override
    public void showData(final ItemCardView<Category> view) {
        // categoryView is set only for CategoryView instances. Category-specific calls fail with a
        // NullPointerException if a different view is supplied.
        if (view instanceof CategoryView) {
            this.categoryView = (CategoryView) view;
        }
        super.showData(view);
    }

    @Override
    public void markTransitionEnded() {
        super.markTransitionEnded();
        // Gallery loading waits for the transition to end; reloadIfReady skips it when no item is
        // selected yet.
        reloadIfReady();
    }

    /**
     * Retry job that reruns loadGallery, reusing whichever media list is already cached.
     */
    class ReloadMediaJob extends RetryRequest {
        @Override
        protected void execute() {
            loadGallery();
        }
    }

    @Override
    public void restoreTransitionState(final Bundle b) {
        super.restoreTransitionState(b);
        if (b == null) {
            return;
        }
        // Reads the keys that saveState writes; an absent key gives null, which makes the next
        // gallery load fetch that list again.
        videos = b.getParcelableArrayList("media_video");
        images = b.getParcelableArrayList("media_image");
    }

    @Override
    public void saveState(final Bundle b) {
        super.saveState(b);
        b.putParcelableArrayList("media_video", videos);
        b.putParcelableArrayList("media_image", images);
    }

    @Override
    protected String getStateKey() {
        return "category";
    }

    public void scheduleTimeout() {
        // With a receiver, PLAY_REQUEST goes to it, and CategoryResultReceiver routes that to its
        // success listener; without one, the screen navigates back.
        if (resultReceiver != null) {
            resultReceiver.send(PLAY_REQUEST, null);
        } else {
            categoryView.navigateBack();
        }
    }

    public void onAddToCartClicked() {
        // Free items show a label; others show the minimum price in the session's currency.
        if (isFree(selectedItem)) {
            categoryView.showFreeLabel();
            return;
        }
        categoryView.showMinPrice(selectedItem.getMinPrice(), session.getCurrencyModel());
    }

    public void onDiscountClicked() {
        final Double min = selectedItem.getMinPrice();
        final Double regular = selectedItem.getRegularPrice();
        // Order matters here: isFree runs before min is unboxed, so a null min returns early
        // instead of throwing. The regular price is shown only when the minimum is at least 0.01
        // below it: with regular 10.00, a min of 9.995 returns and a min of 9.98 shows it.
        if (regular == null || regular < 0.01 || isFree(selectedItem) || min > regular - 0.01) {
            return;
        }
        categoryView.showRegularPrice(regular, session.getCurrencyModel());
    }

    public void onBuyNowClicked() {
        if (isFree(selectedItem)) {
            return;
        }
        // With a receiver, BUY_REQUEST goes to it, where it reaches the cancel listener; without
        // one, the price is loaded here and the flow continues in onPriceLoaded.
        if (resultReceiver != null) {
            resultReceiver.send(BUY_REQUEST, null);
        } else {
            loadPrices();
        }
    }

    private void loadPrices() {
        categoryView.showPriceLoading();
        categoryApi.getPrice(selectedItem.getEntityId(), new CallbackDispatcher<>(this::onPriceLoaded, this::showError));
    }

    public void reloadIfReady() {
        if (selectedItem == null) {
            return;
        }
        loadGallery();
    }

    /**
     * Two-stage load. Missing videos are fetched first; otherwise showGallery checks the images.
     * Each fetch hands its result to its own callback.
     */
    private void loadGallery() {
        if (videos == null) {
            categoryView.showLoading();
            categoryApi.getProductMediaList(selectedItem.getEntityId(), new MediaListCallback(this));
        } else {
            showGallery();
        }
    }

    /**
     * The gallery is drawn only when both lists are cached; a missing image list is fetched first.
     */
    final void showGallery() {
        if (images == null) {
            categoryView.showLoading();
            categoryApi.getProductMediaItems(selectedItem.getEntityId(), new MediaRefreshCallback(this));
        } else {
            categoryView.showGalleryItems(buildGalleryItems(videos, images));
        }
    }

}
