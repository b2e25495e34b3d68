/*
 * Shows the front of an owned inventory card and carries out what InventoryItemDetailsPresenter
 * asks through InventoryItemDetailsView. Each status switches the card between a loading layout,
 * with the action panel shown, and an idle layout, with the action views collapsed and the margins
 * animated. All layout changes go through one MarginAnimator created in onCreate, so no state
 * method may run before that. Claim, refund and sell taps are logged to analytics; of these only
 * claim reaches the presenter, while refund and sell show a toast.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.details.camera.CameraDistanceHelper;
import net.landavo.scenes.inventory.details.parts.front.animation.CardStatusReceiver;
import net.landavo.scenes.inventory.details.parts.front.animation.MarginAnimator;
import net.landavo.session.AppState;
import net.landavo.utils.Direction;
import net.landavo.utils.ItemPagerAdapter.MediaGalleryItem;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.flipperview.FlipperListener;
import net.landavo.utils.bases.itemcard.BaseItemCardFragment;
import net.landavo.utils.glide.FitXYBitmapTransformation;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;

public class InventoryItemDetailsFragment
extends BaseItemCardFragment<Category, InventoryItemDetailsPresenter>
implements InventoryItemDetailsView {

    /**
     * Receives card side and navigation events; it may be null, in which case onViewCreated and
     * onRotate skip it.
     */
    private FlipperListener listener;
    /**
     * Set by the view binding from R.id.inventory_card_item; it is the view whose top margin
     * applyCardMargin animates on phones.
     */
    protected View inventoryCardView;
    /**
     * Created in onCreate and used by setLoadingState, setIdleState, setCardState and
     * hideActionViews.
     */
    private MarginAnimator marginAnimator;

    public static InventoryItemDetailsFragment newInstance(Bundle args) {
        InventoryItemDetailsFragment inventoryItemDetailsFragment = new InventoryItemDetailsFragment();
        inventoryItemDetailsFragment.setArguments(args);
        return inventoryItemDetailsFragment;
    }

    @Override
    protected InventoryItemDetailsPresenter createPresenter() {
        ResourceStrings resourceStrings = new ResourceStrings(getActivity());
        // The KTC host is the ktc_host string with v1 added as a suffix; the same AppState is the
        // presenter's currency source and is also passed to KtcService.
        String ktcHost = resourceStrings.getSuffixedPath(R.string.ktc_host, "v1");
        AppState appState = new AppState(getActivity());
        return new InventoryItemDetailsPresenter(resourceStrings,
                appState,
                new KtcService(ktcHost, appState));
    }

    protected String selectMainMenuItem() {
        return InventoryItemDetailsFragment.class.getSimpleName();
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected void setLoadingState() {
        super.setLoadingState();
        // OWNED status leads here: the claim, refund and sell panel is shown with small icon
        // margins.
        setCardState(PanelSection.ACTIONS);
        marginAnimator.setEnabled(true);
    }

    /**
     * Margin changes go through the animator. In setIdleState they are queued after reset and
     * started by playAnimation.
     */
    protected void applyViewMargins(View view, int dimenRes, Direction ... directions) {
        marginAnimator.animateMargins(view, dimenRes, directions);
    }

    @Override
    public void setPrice(Double price, Currency currency) {
        priceTextView.setText(PriceFormatter.spannablePrice(price, currency));
    }

    @Override
    public void onCardStatusChanged(KtcStatus status) {
        // Only OWNED gives the action layout. CLAIMED, which the presenter uses when no status is
        // known, and every other status give the idle layout.
        if (status == KtcStatus.OWNED) {
            setLoadingState();
        }
        else {
            setIdleState();
        }
    }

    public void setListener(FlipperListener listener) {
        this.listener = listener;
    }

    protected void setCardState(PanelSection uiState) {
        // Sets the icon margins and which of the price, progress and action views are shown
        switch (uiState) {
            case ACTIONS:
                applyViewMargins(iconsContainer,
                        R.dimen.margin_small,
                        Direction.TOP, Direction.BOTTOM);
                priceContainer.setVisibility(View.GONE);
                actionProgressBar.setVisibility(View.GONE);
                actionsContainer.setVisibility(View.VISIBLE);
                break;
            case PROGRESS:
                applyViewMargins(iconsContainer,
                        R.dimen.margin_small,
                        Direction.TOP, Direction.BOTTOM);
                priceContainer.setVisibility(View.GONE);
                actionsContainer.setVisibility(View.GONE);
                actionProgressBar.setVisibility(View.VISIBLE);
                break;
            // NONE and any other section restore the larger icon margin and collapse the action
            // views with an animation.
            default:
                applyViewMargins(iconsContainer,
                        R.dimen.big_card_icons_container_vertical_margin,
                        Direction.TOP, Direction.BOTTOM);
                hideActionViews();
                break;
        }
    }

    @Override
    protected void setIdleState() {
        super.setIdleState();
        // Reset comes first, so the margins queued by setCardState and applyCardMargin are the
        // ones playAnimation then runs on the root view.
        marginAnimator.reset();
        setCardState(PanelSection.NONE);
        applyCardMargin();
        marginAnimator.playAnimation(getView());
    }

    @Override
    protected List<MediaGalleryItem> createPagerItems(Category category) {
        // The high resolution image is preferred; the plain image is used only when the high
        // resolution one is null.
        String imagePath = category.getHiResImage() == null ? category.getImage() : category.getHiResImage();
        // The list returned to the pager stays empty, because the image is loaded only into the
        // placeholder view.
        List<MediaGalleryItem> images = new ArrayList<>();
        pagerPlaceholderImage.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(pagerPlaceholderImage.getContext(), r -> {
            GlideRequestBuilder<Drawable> request = r.load(imagePath);
            // Transforms apply in the given order: stretch to fill the view with FitXY, then the
            // corner transform.
            request.transform(new FitXYBitmapTransformation(), createCornerTransform(pagerPlaceholderImage.getContext()));
            return request.into(pagerPlaceholderImage);
        });
        return images;
    }

    protected void cardItemAction() {
        // The presenter ignores the tap for OWNED cards; in any other case it calls back onRotate.
        presenter.rotate();
    }

    protected void claimClickedAction() {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_CLAIM_TAPPED);
        presenter.claim();
    }

    protected void refundClickedAction() {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_REFUND_TAPPED);
        // Refund does nothing beyond the analytics event and a toast; sell below works the same
        // way.
        showToast("Refund action");
    }

    protected void sellClickedAction() {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_SELL_TAPPED);
        showToast("Sell action");
    }

    @Override
    protected void setupItemViews(Category category) {
        name.setText(category.getName());
        // The close icon acts as a back press, and only while an activity is attached.
        closeIcon.setOnClickListener(closeButton -> {
            if(getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // The platform, region and price are loaded through the presenter; loadPrice calls back
        // into setPrice.
        presenter.loadPlatform(category.getPlatform());
        presenter.loadRegion(category.getRegion());
        presenter.loadPrice();

        checkActivityAttached(category);
        // When the fragment is detached there are no resources, and the metacritic text is left
        // unset.
        Resources resource = getActivity() == null ? null : getActivity().getResources();
        if(resource != null) {
            String metacriticText = formatMetacritic(resource,
                    category.getMetacriticScore());
            metacriticValue.setText(metacriticText);
        }
    }

    private void checkActivityAttached(Category category){
        if(getActivity() == null)
        {
            return;
        }
    }

    @Override
    public void onRotate() {
        // With no listener the rotation is neither logged nor forwarded.
        if (listener == null) {
            return;
        }
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_ROTATE);
        listener.onCardNavigation(0);
    }

    @Override
    public void onClaimFailed() {
        // The action panel comes back so the user can retry, then a long snackbar reports the
        // failure.
        setCardState(PanelSection.ACTIONS);
        Snackbar.make(getContentView(),
                R.string.inventory_item_card_claim_failed,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, because the view state methods use it as soon as the
        // presenter starts driving the view.
        marginAnimator = new MarginAnimator(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        CameraDistanceHelper.applyCameraDistance(getActivity(), view, 8000);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price starts hidden, and nothing in this class makes it visible again.
        priceContainer.setVisibility(View.GONE);
        if (listener == null) {
            return;
        }
        listener.onCardSideChanged(0);
    }

    @Override
    public void onProgressStarted() {
        // The action buttons and price are hidden while the claim request runs, and only the
        // progress bar shows.
        setCardState(PanelSection.PROGRESS);
    }

    private void hideActionViews() {
        // The progress bar shrinks to zero height. Only after the animation ends are all three
        // action views hidden, so they stay visible while it runs.
        marginAnimator.animateHeight(actionProgressBar, 0, new MarginAnimator.AnimationFinishListener() {
            @Override
            public void onFinished() {
                actionProgressBar.setVisibility(View.GONE);
                priceContainer.setVisibility(View.GONE);
                actionsContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the card's texts again while the shared element transition runs back to the list, as
     * hideTextsForTransition does on the way in.
     */
    public void reverseTransition() {
        name.setVisibility(View.INVISIBLE);
        priceLabelView.setVisibility(View.INVISIBLE);
        priceTextView.setVisibility(View.INVISIBLE);
        regularPriceTextView.setVisibility(View.INVISIBLE);
        metacriticValue.setVisibility(View.INVISIBLE);
    }

    private void applyCardMargin() {
        // Tablets keep their card margin; only phones move the card down by the claimed top
        // margin.
        if(getResources().getBoolean(R.bool.isTablet)) {
            return;
        }
        marginAnimator.animateMargins(inventoryCardView,
                R.dimen.category_card_item_claimed_top_margin,
                Direction.TOP);
    }

    /**
     * Collects fragment arguments under the keys that InventoryItemDetailsPresenter defines and
     * restores; the transition flag uses its own literal key.
     */
    public static class Builder {

        private final Bundle args;

        public Builder() {
            // The default starts from an empty Bundle. The other constructor keeps the caller's
            // Bundle itself and adds to it.
            this(new Bundle());
        }

        public Builder(Bundle args) {
            this.args = args;
        }

        public Builder withCategory(Category item) {
            args.putParcelable(InventoryItemDetailsPresenter.CATEGORY_ARGS_KEY, item);
            return this;
        }

        public Builder withInventoryItem(InventoryItem item) {
            args.putParcelable(InventoryItemDetailsPresenter.INVENTORY_ITEM_ARGS_KEY, item);
            return this;
        }

        public Builder withCardStatus(KtcCardStatus ktcCardStatus) {
            args.putParcelable(InventoryItemDetailsPresenter.KTC_CARD_STATUS_ARGS_KEY, ktcCardStatus);
            return this;
        }

        public Builder withCardStatusReceiver(CardStatusReceiver statusReceiver) {
            // The receiver is stored as a Parcelable so the presenter's restoreState can read it
            // back.
            args.putParcelable(InventoryItemDetailsPresenter.CARD_STATUS_RECEIVER_KEY, statusReceiver);
            return this;
        }

        public Builder withTransition(boolean value) {
            args.putBoolean("transition", value);
            return this;
        }

        public InventoryItemDetailsFragment build() {
            return InventoryItemDetailsFragment.newInstance(args);
        }
    }
}
