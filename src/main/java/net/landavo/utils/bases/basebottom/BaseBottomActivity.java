/*
 * Base for screens that host a bottom navigation bar and switch between whole activities, one per
 * tab. A tap on an item reaches onItemClick, which maps the position through BottomTab and
 * launches the matching activity. The launch carries the selected position and the bar's badge
 * values in its extras, and the new activity reads them back in restoreState during onCreate.
 * Badge counts arrive as local broadcasts through a NavNotificationReceiver, which is registered
 * in onCreate and unregistered in onDestroy. When no badge state is passed in, a count refresh is
 * requested. Back presses are routed by BackMode, with a two-press window before exiting.
 */
package net.landavo.utils.bases.basebottom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import butterknife.BindView;

import net.landavo.R;
import net.landavo.scenes.cart.CartActivity;
import net.landavo.scenes.contact.ContactsActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.scenes.search.SearchActivity;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.customviews.bottombar.BottomBarItem;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.offline.BaseRequestRetryingActivity;

/**
 * Subclasses supply getInnerLayoutId and may override getBackMode and getBottomBarMode. The layout
 * must contain bottom_navigation_bar, coordinator_layout and view_container.
 */
public abstract class BaseBottomActivity<T extends BaseView> extends BaseRequestRetryingActivity<T>
        implements BottomNavigationBar.OnItemClickListener,
        net.landavo.utils.customviews.bottombar.BottomNavigationBar.VisibilityChangeListener,
        NavNotificationReceiver.NavNotificationListener {
    private static final String TAG = BaseBottomActivity.class.getSimpleName();
    /**
     * Created in onCreate and kept so that onDestroy can unregister the same instance.
     */
    private NavNotificationReceiver notificationReceiver;
    @BindView(R.id.bottom_navigation_bar)
    protected BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.coordinator_layout)
    protected ViewGroup coordinatorView;
    /**
     * Set by launchActivity when this screen is not MainActivity, so that onStop finishes it once
     * the next screen covers it.
     */
    private boolean finishOnStop;
    /**
     * Holds extras to forward with the next tab launch. It is set by navigateToWithIntent, and
     * launchActivity merges it in and clears it.
     */
    private Intent pendingIntent;
    /**
     * Stays true for 2000 ms after a first back press arms the exit. A second press within that
     * window falls through to super.onBackPressed.
     */
    private boolean exitArmed = false;

    @Override
    protected void showToast(final int resId) {
        // Posted through runOnUiThread, so callers that are off the main thread can also show the
        // toast.
        this.runOnUiThread(() -> Toast.makeText(BaseBottomActivity.this, resId, Toast.LENGTH_SHORT).show());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_bottom;
    }

    /**
     * Layout that setContentView inflates into view_container. Returning 0 inflates nothing.
     */
    protected abstract @LayoutRes
    int getInnerLayoutId();

    /**
     * Extras for a tab launch: the position just chosen plus the bar's current badge values. These
     * are the same two keys that saveState writes and restoreState reads.
     */
    private Bundle createArgsBundle(final int selectedPosition) {
        final Bundle args = new Bundle();
        args.putInt(SELECTED_POSITON_ARG_KEY, selectedPosition);
        args.putParcelableArrayList(NOTIFIACTIONS_VALUES_ARG_KEY, bottomNavigationBar.getBadgeValue());
        return args;
    }

    private void openCart(final int selectedPosition) {
        launchActivity(CartActivity.class, selectedPosition);
    }

    private void openChat(final int selectedPosition) {
        launchActivity(ContactsActivity.class, selectedPosition);
    }

    private void openHome(final int selectedPosition) {
        launchActivity(MainActivity.class, selectedPosition);
    }

    private void openProfile(final int selectedPosition) {
        launchActivity(ProfileActivity.class, selectedPosition);
    }

    private void openSearch(final int selectedPosition) {
        launchActivity(SearchActivity.class, selectedPosition);
    }

    /**
     * Modes used by updateBottomBarVisibility and getBottomBarMode. NOT_SET leaves the bar as it
     * is, VISIBLE shows it, and any other value hides it with GONE; for example, 2 hides it.
     */
    public static final int NOT_SET = 0;
    public static final int VISIBLE = 1;

    public void updateBottomBarVisibility(final int updateBarMode) {
        if (updateBarMode != NOT_SET) {
            bottomNavigationBar.setVisibility(updateBarMode == VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.view_container);
    }

    /**
     * Pairs the system navigation-bar and status-bar backgrounds with their transition names so
     * scene transitions treat them as shared elements. The array holds only the views found:
     * length 2 when both exist, 0 when neither does.
     */
    protected Pair<View, String>[] getTransitionPairs() {
        final View bottombar = getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        final View topbar = getWindow().getDecorView().findViewById(android.R.id.statusBarBackground);
        final Pair[] transitionPairs = new Pair[(bottombar == null ? 0 : 1) + (topbar == null ? 0 : 1)];
        int i = 0;
        if (bottombar != null)
            transitionPairs[i++] = Pair.create(bottombar, "android:navigation:background");
        if (topbar != null)
            transitionPairs[i++] = Pair.create(topbar, "android:status:background");
        return transitionPairs;
    }

    /**
     * DEFAULT hands the press straight to normal back handling. EXIT asks for a second press
     * before leaving. FORCE_HOME turns the back press into a tap on the HOME tab.
     */
    public enum BackMode {
        DEFAULT,
        EXIT,
        FORCE_HOME
    }

    protected BackMode getBackMode() {
        return BackMode.EXIT;
    }

    protected int getBottomBarMode() {
        return VISIBLE;
    }

    @Override
    protected void showToast(final String message) {
        this.runOnUiThread(() -> Toast.makeText(BaseBottomActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Makes room for the bar by giving coordinatorView a bottom margin of
     * activity_main_bottom_bar_padding pixels.
     */
    private void applyBottomPadding() {
        final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.activity_main_bottom_bar_padding);
        setBottomMargin(coordinatorView, bottomPadding);
    }

    private static final String SELECTED_POSITON_ARG_KEY = "selectedPositionArgument";
    private static final String NOTIFIACTIONS_VALUES_ARG_KEY = "notificationsValueArgument";

    /**
     * onCreate calls this after restoreState, so the selectItem calls made there happen before the
     * click and visibility listeners are set.
     */
    private void setupBottomBar() {
        bottomNavigationBar.setSelectingBlocked(true);
        bottomNavigationBar.setOnItemClickListener(this)
                .setVisibilityChangeListener(this);
    }

    private void resetNotificationCounts() {
        NotificationHelper.refreshNotifications(BaseBottomActivity.this);
    }

    private void applyBarVisibility() {
        final int bottomBarMode = getBottomBarMode();
        if (bottomBarMode != NOT_SET) {
            bottomNavigationBar.setVisibility(
                    bottomBarMode == VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    // Integer.MIN_VALUE clears the badge, HAS_BADGE shows it without a number
    private void updateBadge(final int value, final int notificationValue) {
        // Any other value, 0 included, goes to setItemBadgeValue as a number.
        if (notificationValue != Integer.MIN_VALUE) {
            if (notificationValue != NotificationHelper.HAS_BADGE) {
                bottomNavigationBar.setItemBadgeValue(value, notificationValue);
            } else {
                bottomNavigationBar.showBadge(value);
            }
        } else {
            bottomNavigationBar.clearBadge(value);
        }
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, otherwise the cast throws
     * ClassCastException. Setting the params again makes the view lay out with the new margin.
     */
    private void setBottomMargin(final ViewGroup viewGroup, final int bottomMargin) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        params.bottomMargin = bottomMargin;
        viewGroup.setLayoutParams(params);
    }

    /**
     * msg is the selected bar position, which is stored in the launch extras.
     */
    private void launchActivity(final Class targetActivity, final int msg) {
        final Intent intent = new Intent(BaseBottomActivity.this, targetActivity);
        // CLEAR_TOP brings an existing instance of the target to the top, removing the activities
        // above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(createArgsBundle(msg));
        // Forwarded extras are added after the bar state, so any key they share with it wins. The
        // pending intent is used once and then dropped.
        if (pendingIntent != null && pendingIntent.getExtras() != null) {
            intent.putExtras(pendingIntent.getExtras());
            pendingIntent = null;
        }
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(BaseBottomActivity.this,
                getTransitionPairs()).toBundle());
        // Entering MainActivity skips the window animation.
        if (targetActivity.equals(MainActivity.class)) {
            overridePendingTransition(0, 0);
        }
        // Non-main screens flag themselves to finish in onStop, so a tab screen does not stay
        // behind the screen it opened.
        if (!(BaseBottomActivity.this instanceof MainActivity)) {
            finishOnStop = true;
        }
    }

    /**
     * Reads from the launching intent's extras, not from saved instance state. With no extras it
     * selects position 0 and requests fresh counts. With extras it selects the passed position
     * (default 0), applies the badge list, and refreshes only when that list is absent.
     */
    private void restoreState(Bundle state) {
        if (state == null) {
            bottomNavigationBar.selectItem(0);
            resetNotificationCounts();
        } else {
            bottomNavigationBar.selectItem(state.getInt(SELECTED_POSITON_ARG_KEY, 0));
            final ArrayList badgeStates = state.getParcelableArrayList(NOTIFIACTIONS_VALUES_ARG_KEY);
            bottomNavigationBar.setBadgeStates(badgeStates);
            if (badgeStates == null) {
                resetNotificationCounts();
            }
        }
    }

    /**
     * Writes the current position and badge values into the intent's extras before starting it, so
     * a bottom-bar activity started this way restores the same tab and badges. Other existing
     * extras are kept; only those two keys are overwritten.
     */
    protected void startWithState(final Intent intent, final Bundle options) {
        final Bundle previous = intent.getExtras();
        final Bundle newBundle = previous == null ? new Bundle() : previous;
        saveState(newBundle);
        intent.putExtras(newBundle);
        startActivity(intent, options);
    }

    protected void navigateTo(BottomTab tab) {
        navigateToWithIntent(tab, null);
    }

    /**
     * Stores intent as pendingIntent, then clicks the tab's position on the bar. launchActivity
     * reads the pending intent and clears it.
     */
    public void navigateToWithIntent(BottomTab tab, Intent intent) {
        pendingIntent = intent;
        bottomNavigationBar.clickItem(tab.getValue());
    }

    private Bundle saveState(Bundle outState) {
        outState.putInt(SELECTED_POSITON_ARG_KEY, bottomNavigationBar.getSelectedItemPosition());
        outState.putParcelableArrayList(NOTIFIACTIONS_VALUES_ARG_KEY, bottomNavigationBar.getBadgeValue());
        return outState;
    }

    @Override
    public void onItemClick(BottomBarItem bottomBarItem, int selectedPosition) {
        Log.d(TAG, String.format("Selected: %s", selectedPosition));
        // Positions outside 0 to 4 map to NONE, which no case handles, so nothing is launched.
        // INVENTOR opens ProfileActivity.
        switch (BottomTab.fromValue(selectedPosition)) {
            case HOME:
                openHome(selectedPosition);
                break;
            case CHAT:
                openChat(selectedPosition);
                break;
            case SEARCH:
                openSearch(selectedPosition);
                break;
            case INVENTOR:
                openProfile(selectedPosition);
                break;
            case CART:
                openCart(selectedPosition);
                break;
        }
    }

    /**
     * Same state hand-off as startWithState, but started for a result and always with the
     * system-bar transition pairs.
     */
    public void startForResultWithState(Intent intent, int requestCode) {
        final Bundle previous = intent.getExtras();
        final Bundle newBundle = previous == null ? new Bundle() : previous;
        saveState(newBundle);
        intent.putExtras(newBundle);
        ActivityCompat.startActivityForResult(this, intent, requestCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, getTransitionPairs()).toBundle());
    }

    /**
     * Keeps the content clear of the bar: the bottom margin is the bar padding while the bar is
     * shown and 0 while it is hidden.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            applyBottomPadding();
        } else {
            setBottomMargin(coordinatorView, 0);
        }
    }

    @Override
    public void onBackPressed() {
        final BackMode backMode = getBackMode();
        if (backMode == BackMode.FORCE_HOME) {
            navigateTo(BottomTab.HOME);
        } else if (!exitArmed && getFragmentManager().getBackStackEntryCount() == 0 && backMode != BackMode.DEFAULT) {
            exitArmed = true;
            showToast(R.string.double_press_to_exit);
            // The Handler posts to the main looper, and the flag clears 2000 ms after the first
            // press.
            new Handler().postDelayed(() -> exitArmed = false, 2000);
        } else {
            super.onBackPressed();
        }
    }

    protected void startWithDefaults(final Intent intent) {
        startWithState(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(BaseBottomActivity.this,
                getTransitionPairs()).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationReceiver = NotificationHelper.registerReceiver(this);
        // restoreState and setupBottomBar both use bottomNavigationBar, so that view must already
        // be bound when super.onCreate returns.
        restoreState(getIntent().getExtras());
        setupBottomBar();
        applyBarVisibility();
    }

    @Override
    protected void onDestroy() {
        // Stops broadcasts from reaching this activity once it is destroyed.
        if (notificationReceiver != null) {
            NotificationHelper.unregisterReceiver(this, notificationReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (finishOnStop) {
            finish();
        }
    }

    /**
     * Each receiver callback routes its count to a tab position through updateBadge: CHAT (3)
     * here, and CART (1) in onCartCount.
     */
    @Override
    public void onChatCount(int count) {
        updateBadge(BottomTab.CHAT.getValue(), count);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup fg = (ViewGroup) findViewById(R.id.view_container);
        final int innerLayoutId = getInnerLayoutId();
        if(innerLayoutId != 0) {
            getLayoutInflater().inflate(innerLayoutId, fg, true);
        }
    }

    @Override
    public void onCartCount(int count) {
        updateBadge(BottomTab.CART.getValue(), count);
    }
}
