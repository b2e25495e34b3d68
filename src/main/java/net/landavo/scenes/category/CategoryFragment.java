/*
 * Renders one category card on top of BaseItemCardFragment and forwards taps to CategoryPresenter,
 * which answers through the CategoryView methods here. Setup fills in the name and metacritic
 * badge and asks the presenter for platform and region. It also puts the category image in the
 * gallery slot until showGalleryItems delivers real pages. The price area has two states. While a
 * request runs, actionsContainer with its progress bar is visible (showPriceLoading). Once a
 * price, the free label, a cart result or an error arrives, priceContainer returns through
 * endPriceLoading or showPricePanel. A successful cart add ends with a toast and a notification
 * refresh.
 */
package net.landavo.scenes.category;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.category.presenter.CategoryPresenter;
import net.landavo.scenes.category.presenter.CategoryView;
import net.landavo.session.AppState;
import net.landavo.utils.ItemPagerAdapter;
import net.landavo.utils.MetacriticColors;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.NotificationHelper;
import net.landavo.utils.bases.itemcard.BaseItemCardFragment;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.offline.RetryRequest;

/**
 * The card of one category: its image and gallery, platform, region and metacritic score. "Add to
 * cart" shows the lowest price (or the free label); tapping the price then buys the cheapest
 * offer, which goes into the cart.
 */
public class CategoryFragment extends BaseItemCardFragment<Category, CategoryPresenter>
        implements CategoryView {

    /**
     * The keys are the ones the presenter restores its item and transition flag from.
     */
    public static CategoryFragment newInstance(Category category, boolean transition) {
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        args.putBoolean("transition", transition);
        CategoryFragment fragment = new CategoryFragment();
        // The category is passed as arguments, not constructor parameters, so the framework can
        // recreate the fragment with the same category and flag.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_item;
    }

    @Override
    protected CategoryPresenter createPresenter() {
        // A new ResourceStrings, AppState and CartManager are built from the hosting activity each
        // time the presenter is created.
        return new CategoryPresenter(new ResourceStrings(getActivity()), new AppState(getActivity()),
                new CartManager(getActivity()));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.CATEGORY;
    }

    @Override
    protected void setupItemViews(Category category) {
        closeIcon.setOnClickListener(view -> goBack());
        showCategory(category);
        presenter.loadPlatform(category.getPlatform());
        presenter.loadRegion(category.getRegion());

        // Every tap runs both presenter calls, add-to-cart first and then discount.
        getView().findViewById(R.id.btn_category_add_to_cart).setOnClickListener(view -> {
            presenter.onAddToCartClicked();
            presenter.onDiscountClicked();
        });
        // The add-to-cart analytics event is logged on the price tap, before the presenter buys,
        // whether or not the purchase later succeeds.
        priceContainer.setOnClickListener(view -> {
            AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.ADD_TO_CART);
            presenter.onBuyNowClicked();
        });
    }

    /**
     * The gallery arrives later; until then the category image stands in for it (it is also the
     * shared element of the card animation).
     */
    @Override
    protected List<ItemPagerAdapter.MediaGalleryItem> createPagerItems(Category category) {
        // getImage is used only when getHiResImage returns null, so an empty high-res path would
        // still be loaded.
        String imagePath = category.getHiResImage() == null ? category.getImage() : category.getHiResImage();
        pagerPlaceholderImage.setVisibility(View.VISIBLE);
        Context context = pagerPlaceholderImage.getContext();
        GlideHelper.withGlideRequests(context, requests -> requests.load(imagePath)
                .apply(RequestOptions.bitmapTransform(createCornerTransform(context)))
                .into(pagerPlaceholderImage));
        // The pager starts with no pages, and the placeholder stays until showPlay swaps the two
        // views.
        return new ArrayList<>();
    }

    /**
     * After a price request the action progress gives way to the price panel again.
     */
    private void endPriceLoading() {
        // If no price request is in flight, nothing changes. So an error from the gallery load
        // does not reveal a price panel that was never filled.
        if (actionProgressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        actionProgressBar.setVisibility(View.GONE);
        showPricePanel();
    }

    private void showPricePanel() {
        // The two containers are kept mutually exclusive, and showPriceLoading does the opposite
        // swap.
        actionsContainer.setVisibility(View.GONE);
        priceContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String errorMessage) {
        endPriceLoading();
        showToast(errorMessage);
    }

    @Override
    public void showError(String errorMessage, ErrorType errorType) {
        endPriceLoading();
        // The same error path also serves gallery loads, so the gallery spinner is stopped too.
        pagerProgress.setVisibility(View.GONE);
        showToast(errorMessage);
    }

    @Override
    public void showErrorWithAction(String errorMessage, ErrorType errorType, RetryRequest job) {
        endPriceLoading();
        pagerProgress.setVisibility(View.GONE);
        // No toast is shown here; the retry job goes to the base fragment through addRequest.
        addRequest(job);
    }

    @Override
    public void showErrorDialog(String s, ErrorType errorType, RetryRequest job) {
        endPriceLoading();
        // Cancel only dismisses the dialog. The positive button runs the given job again, for
        // example an AddToCartJob after a failed cart read.
        new AlertDialog.Builder(getActivity(), R.style.CustomDialog)
                .setMessage(s)
                .setNegativeButton(R.string.dialog_cancel_action, (dialog, which) -> dialog.cancel())
                .setPositiveButton(R.string.retry_request_action, (dialog, which) -> job.start())
                .show();
    }

    /**
     * An empty gallery keeps the category image.
     */
    @Override
    public void showGalleryItems(List<ItemPagerAdapter.MediaGalleryItem> items) {
        pagerProgress.setVisibility(View.GONE);
        // With an empty list the pager stays hidden and showPlay is never reached.
        if (items.isEmpty()) {
            return;
        }
        updatePagerItems(items);
        showPlay();
    }

    /**
     * The product is in the cart: the price panel comes back and the cart badge is counted again.
     */
    @Override
    public void showBuyNow() {
        endPriceLoading();
        showToast(R.string.category_added_to_cart);
        NotificationHelper.refreshNotifications(getActivity());
    }

    @Override
    public void showPlay() {
        pagerPlaceholderImage.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        goBack();
    }

    @Override
    public void showFreeLabel() {
        // Both price texts are hidden, so a regular price shown earlier does not linger beside the
        // free label.
        priceLabelView.setText(R.string.category_free);
        priceTextView.setVisibility(View.GONE);
        regularPriceTextView.setVisibility(View.GONE);
        showPricePanel();
    }

    @Override
    public void showMinPrice(Double min, Currency c) {
        priceLabelView.setText(R.string.category_price_from);
        priceTextView.setText(PriceFormatter.spannablePrice(min, c));
        priceTextView.setVisibility(View.VISIBLE);
        showPricePanel();
    }

    @Override
    public void showRegularPrice(Double regular, Currency c) {
        // The regular price is formatted without its currency symbol and struck through.
        // showMinPrice leaves it in place; only showFreeLabel hides it.
        Spannable price = PriceFormatter.spannableNoSymbol(regular, c);
        PriceFormatter.strikethrough(price);
        regularPriceTextView.setText(price);
        regularPriceTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategory(Category category) {
        name.setText(category.getName());
        Integer score = category.getMetacriticScore();
        // The same score drives both the badge text and its tint from MetacriticColors.
        metacriticValue.setText(formatMetacritic(getResources(), score));
        metacriticContainer.setBackgroundTintList(
                ContextCompat.getColorStateList(getActivity(), MetacriticColors.getColor(score)));
    }

    @Override
    public void showLoading() {
        pagerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPriceLoading() {
        // The add-to-cart button inside actionsContainer is hidden too, so only the progress bar
        // shows there.
        priceContainer.setVisibility(View.GONE);
        actionsContainer.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_category_add_to_cart).setVisibility(View.GONE);
        actionProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the price of the offer that goes into the cart.
     */
    @Override
    public void showProduct(Product product) {
        // A missing price is passed to the formatter as null. The currency comes from a fresh
        // AppState, not from the category.
        Double price = product.getPrice() == null ? null : product.getPrice().doubleValue();
        priceTextView.setText(PriceFormatter.spannablePrice(price, new AppState(getActivity()).getCurrencyModel()));
    }
}
