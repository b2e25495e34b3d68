/*
 * Base fragment for an item detail card, with its views bound by id and its logic shared with an
 * ItemCardPresenter. The lifecycle drives the flow. In onCreate the presenter reads the item and
 * the transition flag from the arguments and saved state. In onViewCreated the presenter binds
 * this view and calls back showItemContent, and then showItem fills the subclass views and builds
 * the media pager. onResume starts the presenter's auto-advance timer and onPause cancels it, and
 * timer ticks come back through showNextPage. During a shared element transition the card texts
 * stay hidden until ItemCardTransitionListener shows them again.
 */
package net.landavo.utils.bases.itemcard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.utils.CardTextSizes;
import net.landavo.utils.ItemPagerAdapter;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.customviews.foil.GummyFoilLayout;
import net.landavo.utils.glide.CornerTransform;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.offline.RetryRequestFragment;

/**
 * O is the parcelable item shown on the card and P is its presenter. Subclasses supply
 * setupItemViews and createPagerItems, and this class implements the callbacks that the presenter
 * and the pager adapter call.
 */
public abstract class BaseItemCardFragment<O extends Parcelable,P extends ItemCardPresenter<O, ItemCardView<O>>>
        extends RetryRequestFragment<P> implements ItemCardView<O>, ItemPagerAdapter.PagerItemListener {

    @BindView(R.id.gallery_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.gallery_tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.item_name)
    protected TextView name;

    @BindView(R.id.item_icon_top_right)
    protected ImageView closeIcon;

    @BindView(R.id.item_icon_left)
    protected ImageView iconLeft;
    @BindView(R.id.metacritic_value)
    protected TextView metacriticValue;
    @BindView(R.id.metacritic_container)
    protected ViewGroup metacriticContainer;
    @BindView(R.id.item_rarity_dot)
    protected View rarityDotView;
    @BindView(R.id.item_icon_right)
    protected ImageView platformIcon;
    @BindView(R.id.item_icon_center)
    protected ImageView iconCenter;
    @BindView(R.id.tv_item_price)
    protected TextView priceTextView;
    @BindView(R.id.tv_item_regular_price)
    protected TextView regularPriceTextView;
    @BindView(R.id.tv_item_price_label)
    protected TextView priceLabelView;
    @BindView(R.id.item_icon_container)
    protected LinearLayout iconsContainer;
    @BindView(R.id.item_price_container)
    protected RelativeLayout priceContainer;

    @BindView(R.id.rl_actions_container)
    protected RelativeLayout actionsContainer;
    @BindView(R.id.gallery_progress)
    protected ProgressBar pagerProgress;
    @BindView(R.id.gallery_view_pager_placeholder)
    protected ImageView pagerPlaceholderImage;

    @BindView(R.id.card_foil_layout)
    protected GummyFoilLayout cardItemView;

    @BindView(R.id.pb_action)
    protected ProgressBar actionProgressBar;

    /**
     * Created anew by each setupPager call and null until the first one, which is why showNextPage
     * checks it.
     */
    protected ItemPagerAdapter pagerAdapter;

    /**
     * Pixel sizes for the price texts, filled in onCreate before any view setup.
     */
    protected CardTextSizes textSizes;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inventory_item_details;
    }

    protected void setLoadingState() {
        cardItemView.setState(-12346);
    }

    /**
     * A null value means no score and gives the empty string resource; otherwise the number fills
     * metacritic_value_format, so 85 is passed in as the format argument.
     */
    protected String formatMetacritic(Resources resources, Integer rawValue) {
        if (rawValue == null) {
            return resources.getString(R.string.metacritic_empty);
        }
        return resources.getString(R.string.metacritic_value_format, rawValue);
    }

    /**
     * Rounds only the top corners of loaded images, using the big card corner radius in pixels.
     */
    protected CornerTransform createCornerTransform(Context context) {
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.big_card_corner_radius);
        return new CornerTransform(context, cornerRadius, 0, CornerTransform.CornerPosition.TOP);
    }

    private void initTextSizes() {
        Resources resources = getResources();
        int minPriceTextSize = resources.getDimensionPixelSize(R.dimen.big_card_min_price_text_size);
        int minPriceSmallerTextSize = resources.getDimensionPixelSize(R.dimen.big_card_min_price_smaller_text_size);
        int regularPriceTextSize = resources.getDimensionPixelSize(R.dimen.big_card_regular_price_text_size);
        int regularPriceSmallerTextSize = resources.getDimensionPixelSize(R.dimen.big_card_regular_price_smaller_text_size);


        CardTextSizes sizer = new CardTextSizes();
        // The dimensions are already in pixels, so the unit is PX to avoid scaling them a second
        // time.
        sizer.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX);
        sizer.setMinPriceTextSize(minPriceTextSize);
        sizer.setMinPriceSmallerTextSize(minPriceSmallerTextSize);
        sizer.setRegularPriceTextSize(regularPriceTextSize);
        sizer.setRegularPriceSmallerTextSize(regularPriceSmallerTextSize);
        textSizes = sizer;
    }

    @Override
    public void showItem(O itemWrapper) {
        // Item views are set up first, then the pager, which builds a new adapter on every call.
        setupItemViews(itemWrapper);
        setupPager(itemWrapper);
    }

    @Override
    public void playVideo(String mediaId, String origin) {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.PRODUCT_VIDEO_PLAY);
        // mediaId must be a full video URL, because the presenter reads its v query parameter.
        presenter.playVideo(mediaId);
    }

    @Override
    public void openGallery(ArrayList<String> urls, int initialIndex) {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.PRODUCT_GALLERY_OPEN);
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached; the event is still logged but no
        // gallery opens.
        if (activity != null) {
            GalleryActivity.IntentBuilder builder = new GalleryActivity.IntentBuilder(urls);
            builder.withPosition(initialIndex);
            startActivity(builder.createIntent(activity));
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onPlatform(Platform item) {
        // The platform loader calls this with the loaded platform. The icon becomes visible and
        // Glide fills it from the mobile image URL.
        platformIcon.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(platformIcon.getContext(), glideRequests -> {
            return glideRequests.load(item.getMobileImageUrl()).into(platformIcon);
        });
    }

    /**
     * Swaps the items of the existing adapter, so setupPager must have run first. Tabs are hidden
     * for exactly one item and shown otherwise: 1 item gives GONE, 0 or 3 items give VISIBLE.
     * Setting the adapter again makes the pager reload its pages.
     */
    protected void updatePagerItems(List<ItemPagerAdapter.MediaGalleryItem> items) {
        pagerAdapter.setItems(items);
        tabLayout.setVisibility(items.size() == 1 ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments carry the item and the transition flag, while saved state carries only
        // whether the transition already ended. No view is bound to the presenter yet, so these
        // calls only set presenter fields.
        presenter.restoreState(getArguments());
        presenter.restoreTransitionState(savedInstanceState);
        // Sizes are ready here, before setupItemViews can use them.
        initTextSizes();
    }

    protected void setIdleState() {
        cardItemView.setState(-12345);
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's size, so only the placeholder image shows in
     * place of the content.
     */
    public void showPlaceholder() {
        name.setVisibility(View.INVISIBLE);
        priceLabelView.setVisibility(View.INVISIBLE);
        priceTextView.setVisibility(View.INVISIBLE);
        regularPriceTextView.setVisibility(View.INVISIBLE);
        metacriticValue.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);

        pagerPlaceholderImage.setVisibility(View.VISIBLE);
    }

    protected abstract void setupItemViews(final O itemWrapper);

    protected abstract List<ItemPagerAdapter.MediaGalleryItem> createPagerItems(O itemWrapper);

    protected void setupPager(O itemWrapper) {
        pagerAdapter = new ItemPagerAdapter();
        pagerAdapter.setListener(this);
        List<ItemPagerAdapter.MediaGalleryItem> items = createPagerItems(itemWrapper);
        pagerAdapter.setItems(items);
        // Unlike updatePagerItems, this never sets the tabs back to visible.
        if (items.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(pagerAdapter);
        // Each call adds one more page listener. The true flag makes the tabs refresh when the
        // adapter's data changes.
        viewPager.addOnPageChangeListener(new ItemCardPageListener(this));
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onPause() {
        // Cancelled before super, so no page advance is requested while paused.
        presenter.cancelTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the four-second auto-advance from the current page on every resume.
        presenter.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hook for subclasses, run before the presenter is bound; it is empty here.
        onRestoreArguments(savedInstanceState);
        // Binds this fragment as the presenter's view, and the presenter then calls back into
        // showItemContent.
        presenter.showData(this);
    }

    public void onRestoreArguments(Bundle savedInstanceState) {

    }

    @Override
    public void showItemContent() {
        // The item must be displayed before restoreView may hide its texts for the transition.
        presenter.displayItem();
        presenter.restoreView();
    }

    @Override
    public void openVideo(Uri appUri, Uri webUri) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, appUri);
        // Both intents carry the same fullscreen extra, so whichever activity opens receives it.
        appIntent.putExtra("force_fullscreen", true);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
        webIntent.putExtra("force_fullscreen", true);
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            // no app handles the first uri, open the web one instead
            startActivity(webIntent);
        }
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType) {
        // Every error is shown as a toast of its message.
        showToast(errorMessage);
    }

    @Override
    public void prepareTransition() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        TransitionInflater inflater = TransitionInflater.from(activity);
        Transition fade = inflater.inflateTransition(R.transition.fade);
        Transition shareTransition = inflater.inflateTransition(R.transition.card_shared_element_transition);

        activity.getWindow().setEnterTransition(fade);
        activity.getWindow().setSharedElementEnterTransition(shareTransition);

        View decorView = activity.getWindow().getDecorView();
        // When the decor view has no status bar background view, the enter transition waits, and
        // PostponedTransitionListener starts it just before the next draw. Otherwise it starts at
        // once.
        if (decorView.findViewById(android.R.id.statusBarBackground) == null) {
            activity.postponeEnterTransition();
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            observer.addOnPreDrawListener(new PostponedTransitionListener(this, decorView, activity));
        }
    }

    @Override
    public void showNextPage() {
        Activity activity = getActivity();
        if (activity != null) {
            // The presenter's timer thread calls this, so pager changes are posted to the UI
            // thread.
            activity.runOnUiThread(() -> {
                if (pagerAdapter == null) {
                    return;
                }
                int count = pagerAdapter.getCount();
                if (count > 1) {
                    // The pages wrap around: with 3 pages and page 2 current, (2 + 1) % 3 gives 0,
                    // the first page. With one page or none, the pager does not move.
                    int next = (viewPager.getCurrentItem() + 1) % count;
                    viewPager.setCurrentItem(next, true);
                }
            });
        }
    }

    @Override
    public void onRegionLoaded(Region item) {
        // Region counterpart of onPlatform, filling the center icon.
        iconCenter.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(iconCenter.getContext(), glideRequests -> {
            return glideRequests.load(item.getMobileImageUrl()).into(iconCenter);
        });
    }

    @Override
    public void hideRegion() {
        // INVISIBLE keeps the icon's space, and resource 0 clears the image so an old region does
        // not flash when the icon shows again.
        iconCenter.setVisibility(View.INVISIBLE);
        iconCenter.setImageResource(0);
    }

    @Override
    public void hideTextsForTransition() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Transition transition = getSharedElementEnterTransition();

        // Without a shared element transition there is nothing to wait for, so the texts stay
        // visible and the presenter records the transition as ended.
        if (transition != null) {
            name.setVisibility(View.INVISIBLE);
            priceLabelView.setVisibility(View.INVISIBLE);
            priceTextView.setVisibility(View.INVISIBLE);
            regularPriceTextView.setVisibility(View.INVISIBLE);
            metacriticValue.setVisibility(View.INVISIBLE);
            // The listener makes these five texts visible again when the transition ends.
            transition.addListener(new ItemCardTransitionListener(this));
        } else {
            presenter.markTransitionEnded();
        }
    }

    @Override
    public void hidePlatform() {
        platformIcon.setVisibility(View.INVISIBLE);
        platformIcon.setImageResource(0);
    }

    public enum PanelSection {
        PRICE, ACTIONS, PROGRESS, NONE
    }

}
