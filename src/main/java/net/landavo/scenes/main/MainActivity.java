/*
 * Hosts the home screen: three category list fragments, each under a title view, plus
 * shared-element navigation into a category. Lifecycle calls feed the presenter, which replays
 * pending work through the MainView callbacks. The category fragments report clicks, load results
 * and failures back through their listener interfaces. When a list loads empty, its fragment and
 * title are hidden, and the empty container appears once no title is visible. A click builds
 * transition pairs for the card's views and opens CategoryActivity, and a flag blocks repeat
 * launches until the next onResume.
 */
package net.landavo.scenes.main;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.main.section.CategoryListFragment;
import net.landavo.scenes.main.section.viewholders.DetailedCategoryViewHolder;
import net.landavo.scenes.main.section.viewholders.PlainCategoryViewHolder;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.bases.basebottom.NotificationHelper;
import net.landavo.utils.offline.RetryRequest;

public class MainActivity extends BaseBottomActivity<MainPresenter> implements MainView, CategoryListFragment.CategoryClickListener, CategoryListFragment.ErrorListener, CategoryListFragment.CategoriesLoadedListener, LoginReceiver.Listener {
    protected TextView newestTitleView;
    protected TextView bestSellersTitleView;
    protected TextView preordersTitleView;
    protected LinearLayout homeEmptyContainer;
    protected View settingsBtn;

    /**
     * Created only in registerLoginReceiver, so it stays null unless the presenter asked for it.
     */
    private LoginReceiver loginReceiver;
    /**
     * Maps each fragment tag to the id of its title view. The tags must match those used in
     * addCategoryFragments.
     */
    private HashMap<String, Integer> fragmentViewIds;
    /**
     * Set true in onResume and false once a category opens, so only the first click after each
     * resume starts an activity.
     */
    private boolean navigationAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Launch extras are applied first and saved state second, so when both exist the saved
        // flags overwrite those from the extras.
        presenter.restoreFromExtras(extras);
        presenter.restoreState(savedInstanceState);

        // Runs after both restores so the pending work acts on the final flags. It also hands the
        // presenter its view before handleActionIntent calls into it. onStart calls it again, but
        // by then the first run has cleared the flags.
        presenter.showData(this);

        handleActionIntent(getIntent());

        // The title map is filled before the fragments are added so that their load callbacks can
        // find the title views.
        initFragmentViewIds();

        addCategoryFragments();
    }

    private void hideFragment(String fragmentTag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
        // A tag with no added fragment leaves the screen untouched.
        if (fragment == null) return;

        setFragmentVisibility(fragmentTag, View.GONE);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        // commitAllowingStateLoss lets the change go through even after the activity state has
        // been saved, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();

    }
    private void showFragment(String fragmentTag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) return;

        setFragmentVisibility(fragmentTag, View.VISIBLE);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void updateEmptyContainerVisibility() {
        // Returns early when called before initFragmentViewIds has run.
        if(this.fragmentViewIds == null) return;
        int visibleTitles = 0;
        for(Integer viewId: fragmentViewIds.values()) {
            View view = findViewById(viewId);
            if(view.getVisibility() == View.VISIBLE) {
                visibleTitles++;
            }
        }
        // Example: if Newest and Bestsellers were hidden as empty and Preorders is visible, the
        // count is 1 and the container stays gone. Once Preorders also hides, the count drops to 0
        // and the container shows.
        homeEmptyContainer.setVisibility(visibleTitles == 0 ? View.VISIBLE : View.GONE);
    }


    private void addCategoryFragments() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        // Looks each fragment up by tag first, so an instance the fragment manager restored after
        // recreation is reused rather than added twice.
        CategoryListFragment newCategoryListInstance = (CategoryListFragment) getFragmentManager().findFragmentByTag("Newest_CategoryListFragment");
        if (newCategoryListInstance == null) {
            newCategoryListInstance = CategoryListFragment.newInstance(1);
            fragmentTransaction.add(R.id.newest_fragment, newCategoryListInstance, "Newest_CategoryListFragment");
        }
        // The listeners are set on found and new instances alike, so each fragment reports to this
        // activity instance.
        newCategoryListInstance.setCategoryClickListener(this);
        newCategoryListInstance.setErrorListener(this);
        newCategoryListInstance.setLoadedListener(this);

        CategoryListFragment bestsellersCategoryListInstance = (CategoryListFragment) getFragmentManager().findFragmentByTag("Bestsellers_CategoryListFragment");
        if (bestsellersCategoryListInstance == null) {
            bestsellersCategoryListInstance = CategoryListFragment.newInstance(2);
            fragmentTransaction.add(R.id.bestsellers_fragment, bestsellersCategoryListInstance, "Bestsellers_CategoryListFragment");
        }
        bestsellersCategoryListInstance.setCategoryClickListener(this);
        bestsellersCategoryListInstance.setErrorListener(this);
        bestsellersCategoryListInstance.setLoadedListener(this);

        CategoryListFragment preordersCategoryListInstance = (CategoryListFragment) getFragmentManager().findFragmentByTag("Preorders_CategoryListFragment");
        if (preordersCategoryListInstance == null) {
            preordersCategoryListInstance = CategoryListFragment.newInstance(3);
            fragmentTransaction.add(R.id.preorders_fragment, preordersCategoryListInstance, "Preorders_CategoryListFragment");
        }
        preordersCategoryListInstance.setCategoryClickListener(this);
        preordersCategoryListInstance.setErrorListener(this);
        preordersCategoryListInstance.setLoadedListener(this);

        fragmentTransaction.commit();
    }

    private void initFragmentViewIds() {
        this.fragmentViewIds = new HashMap<>();

        this.fragmentViewIds.put("Newest_CategoryListFragment", this.newestTitleView.getId());
        this.fragmentViewIds.put("Bestsellers_CategoryListFragment", this.bestSellersTitleView.getId());
        this.fragmentViewIds.put("Preorders_CategoryListFragment", this.preordersTitleView.getId());
    }

    private List<Pair<View, String>> buildTransitionPairs(Resources resources) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
        // adds that follow.
        List<Pair<View, String>> pairs = new ArrayList<>(Arrays.asList(getTransitionPairs()));
        pairs.add(new Pair<>(bottomNavigationBar, resources.getString(R.string.bottom_bar_transition_id)));
        return pairs;
    }

    private void setFragmentVisibility(String fragmentTag, int visibility) {
        if(this.fragmentViewIds == null) return;

        // The tag must be one of the three map keys for its title view to be found.
        TextView titleText = findViewById(fragmentViewIds.get(fragmentTag));
        titleText.setVisibility(visibility);
    }
    private void openCategory(Category category, Pair<View, String>[] transitions) {
        // Ignores further clicks until the activity is resumed again
        if (!navigationAllowed) {
            return;
        }
        navigationAllowed = false;

        // Null transitions, which the builders return below API 23, make the category open without
        // a shared-element animation.
        boolean animationEnabled = transitions != null;
        CategoryActivity.Builder builder = new CategoryActivity.Builder(category);
        builder.setAnimationEnabled(animationEnabled);

        Intent intent = builder.createIntent(this);
        if (animationEnabled) {
            startWithState(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitions).toBundle());
        } else {
            startWithDefaults(intent);
        }
    }
    @SuppressWarnings("unchecked")
    private Pair<View, String>[] detailedCardTransitions(DetailedCategoryViewHolder holder) {
        // Below API 23 no pairs are built, and openCategory falls back to a plain start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Resources resources = getResources();

        List<Pair<View, String>> pairs = buildTransitionPairs(resources);
        pairs.add(new Pair<>(holder.getCardView(), resources.getString(R.string.card_root_transition_id)));
        pairs.add(new Pair<>(holder.getItemImage(), resources.getString(R.string.card_image_transition_id)));
        pairs.add(new Pair<>(holder.getIconPlatform(), resources.getString(R.string.card_platform_icon_transition_id)));
        pairs.add(new Pair<>(holder.getMetacriticContainer(), resources.getString(R.string.card_metacriric_container_transition_id)));
        pairs.add(new Pair<>(holder.getIconMetacritic(), resources.getString(R.string.card_metacritic_icon_transition_id)));
        pairs.add(new Pair<>(holder.getIconRegion(), resources.getString(R.string.card_region_icon_transition_id)));
        pairs.add(new Pair<>(holder.getPriceContainerView(), resources.getString(R.string.card_bottom_container_transition_id)));
        // The array holds the base pairs, the bottom bar and seven card views. Creating this
        // generic array is unchecked, which is why the warning is suppressed.
        return pairs.toArray(new Pair[pairs.size()]);
    }
    @SuppressWarnings("unchecked")
    private Pair<View, String>[] plainCardTransitions(PlainCategoryViewHolder holder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Resources resources = getResources();

        List<Pair<View, String>> pairs = buildTransitionPairs(resources);
        pairs.add(new Pair<>(holder.getCardView(), resources.getString(R.string.card_root_transition_id)));
        pairs.add(new Pair<>(holder.getItemImage(), resources.getString(R.string.card_image_transition_id)));
        // Plain cards share only three views (root, image and price container) beyond the base
        // pairs and the bottom bar.
        pairs.add(new Pair<>(holder.getPriceContainer(), resources.getString(R.string.card_bottom_container_transition_id)));
        return pairs.toArray(new Pair[pairs.size()]);
    }

    private void handleActionIntent(Intent intent) {
        // Only intents flagged with "is_action_flag" reach the presenter, so an ordinary launch is
        // ignored here.
        boolean shouldHandle = intent.getBooleanExtra("is_action_flag", false);
        if (!shouldHandle) {
            return;
        }
        String action = intent.getAction();
        presenter.handleIntentAction(action, intent.getExtras());
    }

    /**
     * A true flag hides the fragment and its title. onCategoriesLoaded passes isEmpty here, so an
     * empty list is hidden and a non-empty one is shown.
     */
    private void setFragmentShown(String fragmentTag, boolean shown) {
        if (shown) {
            hideFragment(fragmentTag);
        } else {
            showFragment(fragmentTag);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }



    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.HOME;
    }

    public void createArgsBundle(int flags) {
        // Any value other than 1 hides the bottom navigation bar.
        int visibility = flags == 1 ? View.VISIBLE : View.GONE;
        bottomNavigationBar.setVisibility(visibility);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void showNotLinkedMessage() {
        showToast("Not linked");
    }

    @Override
    public void onCategoryClick(Category category, DetailedCategoryViewHolder holder) {
        Pair<View, String>[] transitions = detailedCardTransitions(holder);
        openCategory(category, transitions);
    }

    @Override
    public void onCategoryClick(Category category, PlainCategoryViewHolder holder) {
        Pair<View, String>[] transitions = plainCardTransitions(holder);
        openCategory(category, transitions);
    }

    @Override
    public void onLoginSuccess(KidUserModel loggedInUser) {
        NotificationHelper.refreshNotifications(this);
    }

    @Override
    public void onLoginError(String errorCode) {

    }

    @Override
    public void onError(RetryRequest retryRequest) {
        // A failed category load is handed to the retry manager with the retry request.
        addRequest(retryRequest);
    }

    @Override
    public void onCategoriesLoaded(String fragmentTag, boolean isEmpty) {
        setFragmentShown(fragmentTag, isEmpty);
        // Runs after the visibility change so that the count sees the new state.
        updateEmptyContainerVisibility();
    }

    @Override
    public void onLogout() {
        NotificationHelper.clearAllNotifications(this);
    }


    @Override
    public void showTestMessage() {
        showToast("Test");
    }


    @Override
    public void registerLoginReceiver() {
        loginReceiver = new LoginReceiver(this);
        // Receives only the broadcasts built by LoginReceiver.createResultIntent, which set this
        // action.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("net.landavo.LOGIN_ACTION"));
    }

    @Override
    protected void onDestroy() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity goes through the same action handling as the
        // launch intent.
        handleActionIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.navigationAllowed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's pending flags go into the same bundle that restoreState reads on
        // recreation.
        presenter.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.showData(this);
    }



    @Override
    public void openViewAt(int position) {
        Bundle bundle = new Bundle();
        // Replacing the extras with an empty bundle drops the action flag and the position from
        // this activity's intent, so later reads of getIntent() no longer see them.
        getIntent().replaceExtras(bundle);

        // runOnUiThread runs the click at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> bottomNavigationBar.clickItem(position));
    }

    @Override
    public void refreshBadges() {
        NotificationHelper.refreshNotifications(this);
    }

    protected void onSettingsClicked() {
        // Reached through the settings click listener that the view binding wires up.
        navigateTo(BottomTab.INVENTOR);
    }
}
