/*
 * Shows one collector card as a front and back pair of fragments, using the flip handling of
 * BaseFlipperActivity. The base class asks this activity for the presenter, the fragment tags and
 * the two fragments built from the card. This activity makes itself the flip listener of each
 * fragment, both when it builds one and in showFragment. CollectorCardIntentBuilder starts the
 * screen by putting the card, as a Parcelable, into the intent extras under "itemArgument". The
 * close button calls closeSceneClickAction through the view binding.
 */
package net.landavo.scenes.collectibles.details;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.landavo.scenes.collectibles.details.parts.back.CollectorCardBackFragment;
import net.landavo.scenes.collectibles.details.parts.front.CollectorCardFrontFragment;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.flipperview.BaseFlipperActivity;

public class CollectorCardDetailsActivity
        extends BaseFlipperActivity<CollectorCard, CollectorCardDetailsPresenter>
        implements CollectorCardDetailsView {

    @Override
    public CollectorCardDetailsPresenter createPresenter() {
        return new CollectorCardDetailsPresenter();
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.INVENTORY_ITEM_DETAILS;
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        return BaseBottomActivity.BackMode.DEFAULT;
    }

    @Override
    protected String getBackFragmentTag() {
        return "CollectorCardBackFragment";
    }

    @Override
    protected String getFrontFragmentTag() {
        return "CollectorCardFrontFragment";
    }

    /**
     * Sets the flip listener again for a fragment that is being shown. Fragments that are not
     * front or back card fragments are left unchanged.
     */
    @Override
    protected void showFragment(Fragment fragment) {
        if (fragment instanceof CollectorCardFrontFragment) {
            ((CollectorCardFrontFragment) fragment).setFlipListener(this);
        } else if (fragment instanceof CollectorCardBackFragment) {
            ((CollectorCardBackFragment) fragment).setFlipListener(this);
        }
    }

    @Override
    protected Fragment createBackFragment(CollectorCard item) {
        CollectorCardBackFragment fragment =
                new CollectorCardBackFragment.CardBackFragmentBuilder(item).build();
        fragment.setFlipListener(this);
        return fragment;
    }

    /**
     * Called by the close button. It first pops a fragment back-stack entry if there is one, and
     * only finishes through onBackPressed when the stack is empty.
     */
    protected void closeSceneClickAction() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected Fragment createFrontFragment(CollectorCard item) {
        CollectorCardFrontFragment fragment =
                new CollectorCardFrontFragment.CardFrontFragmentBuilder(item).build();
        fragment.setFlipListener(this);
        return fragment;
    }

    @Override
    public void prepareView() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first. The inherited fragment container and close button are then
        // made visible.
        super.onCreate(savedInstanceState);

        itemFragmentsContainer.setVisibility(View.VISIBLE);
        closeSceneBtn.setVisibility(View.VISIBLE);
    }

    public static class CollectorCardIntentBuilder {
        private final CollectorCard card;

        public CollectorCardIntentBuilder(CollectorCard card) {
            this.card = card;
        }

        /**
         * The card is written with its writeToParcel, so only the title, subtitle and clickable
         * flag reach the new screen.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, CollectorCardDetailsActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("itemArgument", card);
            intent.putExtras(extras);
            return intent;
        }
    }
}
