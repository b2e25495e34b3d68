/*
 * Shows one inventory item as a two-sided card: a details fragment on the front and an action
 * fragment on the back, with a shimmering placeholder while the item's category loads. The
 * presenter drives it through setupEnterTransition, prepareView, showDetails and
 * showActionFragment, which build and cache the fragments. The base flipper activity later gets
 * those same instances from createFrontFragment and createBackFragment. Loading waits for the
 * window enter transition when there is one. Across recreation only the presenter's bundle keys
 * survive, and IntentBuilder writes the extras that the presenter reads at launch.
 */
package net.landavo.scenes.inventory.details;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import butterknife.ButterKnife;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.details.parts.back.InventoryItemActionFragment;
import net.landavo.scenes.inventory.details.parts.front.InventoryItemDetailsFragment;
import net.landavo.scenes.inventory.details.parts.front.animation.CardStatusReceiver;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.flipperview.BaseFlipperActivity;
import net.landavo.utils.loaders.categories.RemoteCategoryLoader;

public class InventoryItemActivity extends BaseFlipperActivity<InventoryItem,InventoryItemPresenter>
        implements InventoryItemView {

    /**
     * Set by showActionFragment, which the presenter calls just before flipping to the back;
     * createBackFragment hands back this same instance.
     */
    private InventoryItemActionFragment actionFragment;
    /**
     * Either reused from the fragment manager by tag or newly built in showDetails;
     * createFrontFragment returns it, and onBackPressed reverses its transition.
     */
    private InventoryItemDetailsFragment detailsFragment;
    /**
     * Created only when the base class supplies a placeholder view, so it is non-null exactly when
     * placeholderView is.
     */
    private Placeholder placeholder;

    /**
     * Binding happens in the constructor, so shimmerLayout is ready as soon as the object exists.
     */
    static class Placeholder {
        final View view;

        public Placeholder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        ShimmerLayout shimmerLayout;
    }

    /**
     * Reads the flag that IntentBuilder stores under the same key; it is false when the activity
     * was started without it.
     */
    private boolean isCardTransition() {
        return getIntent().getBooleanExtra("cardTransitionArgument", false);
    }

    @Override
    public InventoryItemPresenter createPresenter() {
        // The activity is used here only as a context for string resources given to the remote
        // category loader.
        ResourceStrings resourceStrings = new ResourceStrings(this);
        return new InventoryItemPresenter(new RemoteCategoryLoader(resourceStrings));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.INVENTORY_ITEM_DETAILS;
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        return BaseBottomActivity.BackMode.DEFAULT;
    }

    // Tag of the back-side (action) fragment
    @Override
    protected String getBackFragmentTag() {
        return InventoryItemActionFragment.TAG;
    }

    // Tag of the front-side (details) fragment
    @Override
    protected String getFrontFragmentTag() {
        return InventoryItemDetailsFragment.class.getSimpleName();
    }

    // Layout of the loading placeholder
    @Override
    protected Integer getPlaceholderLayoutId() {
        return R.layout.inventory_item_placeholder;
    }

    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
        // Restores the presenter's saved category before anything loads; on a first launch
        // savedInstanceState is null, and restoreState then does nothing.
        presenter.restoreState(savedInstanceState);

        // Without a placeholder view there is no shimmer to bind, and setLoading later returns
        // early on the same null check.
        if(placeholderView != null) {
            placeholder = new Placeholder(placeholderView);
        }
    }

    @Override
    public void showError(String content, ErrorType errorType) {
        // TODO: Handle this
        showToast("Error");
    }

    @Override
    public void showActionFragment(InventoryItem item, Category category, KtcCardStatus cardStatus) {
        InventoryItemActionFragment.FragmentBuilder builder = new InventoryItemActionFragment.FragmentBuilder(item);
        builder.setCategory(category);
        builder.setCardStatus(cardStatus);

        actionFragment = builder.build();
        actionFragment.setListener(this);
    }

    @Override
    public void setupEnterTransition() {
        // With an enter transition, loading is deferred to ActivityTransitionListener, which calls
        // loadItem when the animation ends; without one the item loads at once.
        Transition enterTransition = getWindow().getEnterTransition();
        if(enterTransition != null) {
            enterTransition.addListener(new ActivityTransitionListener(this));
        } else {
            presenter.loadItem();
        }
    }

    /**
     * Switches the placeholder's visibility and its shimmer together. When placeholderView is null
     * this does nothing, which also guards the placeholder field, since that field is built only
     * alongside the view.
     */
    protected void setLoading(boolean isLoading) {
        if(placeholderView == null) {
            return;
        }

        if(isLoading) {
            placeholderView.setVisibility(View.VISIBLE);
            placeholder.shimmerLayout.startShimmerAnimation();
        } else {
            placeholder.shimmerLayout.stopShimmerAnimation();
            placeholderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void prepareView() {
        // Called by the presenter just before the category request, so the shimmer shows while the
        // request runs.
        setLoading(true);
    }

    @Override
    public void onContentShown() {
        // Reached when the presenter restores the card on its back side; it hides the placeholder
        // and reveals the fragment container.
        super.onContentShown();
        setLoading(false);
        itemFragmentsContainer.setVisibility(View.VISIBLE);
    }


    @Override
    protected Fragment createBackFragment(InventoryItem item) {
        // Ignores the item and returns the fragment that showActionFragment cached.
        return actionFragment;
    }

    @Override
    protected Fragment createFrontFragment(InventoryItem item) {
        // By now showDetails has built detailsFragment, so the placeholder is hidden and the
        // container is revealed as the front fragment is handed over.
        setLoading(false);
        itemFragmentsContainer.setVisibility(View.VISIBLE);
        return detailsFragment;
    }

    @Override
    protected void showFragment(Fragment fragment) {
        // Makes this activity the listener of whichever of the two card fragments is shown; any
        // other fragment type is left untouched.
        if(fragment instanceof InventoryItemDetailsFragment) {
            ((InventoryItemDetailsFragment)fragment).setListener(this);
        } else if(fragment instanceof InventoryItemActionFragment) {
           ((InventoryItemActionFragment)fragment).setListener(this);
        }
    }

    @Override
    public void showDetails(InventoryItem item,
                            Category category,
                            KtcCardStatus cardStatus) {
        FragmentManager fragmentManager = getFragmentManager();
        // A details fragment the fragment manager still holds under the front tag, for example
        // after recreation, is reused rather than built twice.
        Fragment existentFragment = fragmentManager.findFragmentByTag(getFrontFragmentTag());
        if(existentFragment != null) {
            detailsFragment = (InventoryItemDetailsFragment)existentFragment;
        } else {
            InventoryItemDetailsFragment.Builder builder = new InventoryItemDetailsFragment.Builder();
            builder.withInventoryItem(item);
            builder.withCategory(category);
            builder.withCardStatus(cardStatus);
            builder.withTransition(isCardTransition());

            // Card status changes from the details fragment go into the presenter, which passes
            // the latest status to the back fragment on the next flip.
            builder.withCardStatusReceiver(new CardStatusReceiver(status -> presenter.setCardStatus(status)));
            detailsFragment = builder.build();
        }

        // Set on both paths so that a reused fragment also reports to this activity.
        detailsFragment.setListener(this);
    }

    @Override
    public void onBackPressed() {
        // TODO: Inverse animation
        if(this.detailsFragment != null
                && this.detailsFragment.isVisible()
                && isCardTransition()) {
            // The card transition is reversed only when the activity opened with one and the
            // details fragment is on screen; normal back handling follows either way.
            this.detailsFragment.reverseTransition();
        }

        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards what the base classes wrote, so the bundle holds only the
        // presenter's keys.
        outState.clear();
        presenter.saveState(outState);
    }

    /**
     * Builds the launch intent. Only the item is required; the keys match those read by
     * InventoryItemPresenter.loadArguments and isCardTransition.
     */
    public static class IntentBuilder {
        private final InventoryItem item;
        private Category category;
        private KtcCardStatus status;
        private boolean cardTransition;

        public IntentBuilder(InventoryItem item) {
            this.item = item;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, InventoryItemActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("itemArgument", item);
            extras.putBoolean("cardTransitionArgument", cardTransition);

            // Category and status are left out when null, so the presenter reads null for them;
            // with no category, loadItem then fetches one remotely.
            if(category != null) {
                extras.putParcelable("categoryArgument", category);
            }

            if(status != null) {
                extras.putParcelable("cardStatusArgument", status);
            }
            intent.putExtras(extras);
            return intent;
        }

        public IntentBuilder setCategory(Category category) {
            this.category = category;
            return this;
        }

        public IntentBuilder setCardStatus(KtcCardStatus cardStatus) {
            this.status = cardStatus;
            return this;
        }

        public IntentBuilder setCardTransition(boolean showTransition) {
            this.cardTransition = showTransition;
            return this;
        }
    }
}
