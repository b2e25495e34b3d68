/*
 * The presenter drives the card. onCreate feeds it the launch extras and any saved side, then
 * attaches this activity, and the presenter answers through showFrontCard and showBackCard.
 * Fragments signal through FlipperListener: onCardNavigation asks for a turn, and
 * onCardSideChanged reports the side now shown. Side 0 is the front and 1 is the back.
 */
package net.landavo.utils.bases.flipperview;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;

/**
 * Screen that shows an item as a card with two sides, each a fragment in itemFragmentsContainer.
 * Turning the card over to the back puts the back fragment on the back stack with a flip
 * animation; turning it back, or pressing back, pops it. The item comes from the launch extras
 * under "itemArgument".
 */
public abstract class BaseFlipperActivity<T extends Parcelable, P extends BaseFlipperPresenter<T, FlipperView<T>>>
        extends BaseBottomActivity<P> implements FlipperView<T>, FlipperListener {

    /**
     * Holds the loading placeholder; null when the screen has none.
     */
    protected View placeholderView;
    protected View itemFragmentsContainer;
    protected View closeSceneBtn;

    protected abstract Fragment createFrontFragment(T item);

    protected abstract Fragment createBackFragment(T item);

    /**
     * Returns the tag of the back fragment.
     */
    protected abstract String getBackFragmentTag();

    /**
     * Returns the tag of the front fragment.
     */
    protected abstract String getFrontFragmentTag();

    /**
     * Returns the layout of the loading placeholder, or null for none.
     */
    protected Integer getPlaceholderLayoutId() {
        return null;
    }

    /**
     * Called with every fragment put on the card, including one that comes back, so the subclass
     * can hook it up, e.g. as its flip listener.
     */
    protected abstract void showFragment(Fragment fragment);

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_base_flipper;
    }

    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
        Integer placeholderLayout = getPlaceholderLayoutId();
        if (placeholderLayout != null) {
            // placeholderView must be a ViewGroup; the placeholder layout is inflated into it and
            // attached.
            getLayoutInflater().inflate(placeholderLayout, (ViewGroup) placeholderView, true);
        } else {
            placeholderView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the presenter holds the item and the restored side before attachView
        // hands it this view.
        presenter.loadArguments(getIntent().getExtras());
        // The key is written only by onSaveInstanceState, so on a fresh launch setCardSide is not
        // called.
        if (savedInstanceState != null && savedInstanceState.containsKey("cardSide")) {
            presenter.setCardSide(savedInstanceState.getInt("cardSide"));
        }
        presenter.attachView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The back side is shown exactly while its transaction is on the back stack.
        outState.putInt("cardSide", getFragmentManager().getBackStackEntryCount() > 0 ? 1 : 0);
    }

    /**
     * Hooks up the fragment that is on the card, e.g. one restored with the activity.
     */
    @Override
    public void onContentShown() {
        // Null when no side has been placed in the container yet, and then nothing is hooked up.
        Fragment shownFragment = getFragmentManager().findFragmentById(R.id.item_fragments_container);
        if (shownFragment != null) {
            showFragment(shownFragment);
        }
    }

    @Override
    public void showFrontCard(T item) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frontFragment = fragmentManager.findFragmentByTag(getFrontFragmentTag());
        // The back lies on top of the front, so popping it turns the card over with the reverse
        // animation.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack only queues the pop, so showFragment may run before the front fragment
            // is back in the container.
            fragmentManager.popBackStack();
            if (frontFragment != null) {
                showFragment(frontFragment);
            }
            return;
        }
        // With no back entry, a front that is already added only needs hooking up again, for
        // example after a configuration change.
        if (frontFragment != null && frontFragment.isAdded()) {
            showFragment(frontFragment);
            return;
        }
        Fragment fragment = createFrontFragment(item);
        // A subclass may return null to show nothing on this side.
        if (fragment == null) {
            return;
        }
        // replace without addToBackStack makes the front the base of the card, which popping the
        // back stack never removes.
        fragmentManager.beginTransaction()
                .replace(R.id.item_fragments_container, fragment, getFrontFragmentTag())
                .commit();
        showFragment(fragment);
    }

    @Override
    public void showBackCard(T item) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment backFragment = fragmentManager.findFragmentByTag(getBackFragmentTag());
        // Asking for the back while it is already shown only hooks it up again, so no second back
        // stack entry is added.
        if (backFragment != null && backFragment.isAdded()) {
            showFragment(backFragment);
            return;
        }
        Fragment fragment = createBackFragment(item);
        if (fragment == null) {
            return;
        }
        // The right pair of animations plays when the back is pushed, and the left pair when it is
        // popped. Being on the back stack lets the back key return to the front and marks the back
        // side for onSaveInstanceState.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.item_fragments_container, fragment, getBackFragmentTag())
                .addToBackStack(null)
                .commit();
        showFragment(fragment);
    }

    @Override
    public void onCardNavigation(int side) {
        // Any side other than 0 is treated as the back.
        if (side == 0) {
            presenter.onFrontCardAction();
        } else {
            presenter.onBackCardAction();
        }
    }

    @Override
    public void onCardSideChanged(int side) {
        presenter.setCardSide(side);
    }
}
