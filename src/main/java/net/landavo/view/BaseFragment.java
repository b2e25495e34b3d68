/*
 * Runs a fixed lifecycle for main-view screens. onCreate turns on the options menu and runs the
 * argument and state chains. onActivityCreated runs the view and content chains, then resets
 * MainViewActivity's floating menu before the screen fills it. onResume makes a top-level screen
 * the activity's current one and refreshes the subtitle, menu and toolbar color, then reports the
 * screen to Firebase Analytics. Event bus registration follows start and stop. The remaining
 * methods are overridable defaults for back handling, toolbar ids and titles, analytics names, and
 * orientation, tablet and size helpers.
 */
package net.landavo.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.landavo.view.main.MainViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A screen of the main view. MainViewActivity swaps it into its content with its FragmentArgs
 * (setArgs) and asks it for its title, its toolbar items and whether it takes the back press.
 * <p/>
 * The screens were written against several spellings of the same hooks. Each hook is called once
 * by this class; its default calls the next spelling, so a screen overrides whichever name it
 * uses:
 * <ul>
 * <li>onCreate: onPrepare(), then the arguments (initArguments, initFromArguments, readArguments,
 * loadArguments), then the saved state (onFragmentCreated, onInitialize, onCreateLogin, initData,
 * restoreSubscriptions, initState, restoreState);</li>
 * <li>onActivityCreated, once the view exists: the views (setupViews, setUpViews, initViews,
 * populateViews, setupContent, setupListeners, setUpListeners, setupPager, onViewReady), then the
 * content (loadContent, loadData, loadOffer, loadOfferDetails, loadProductDetails), then the main
 * view's floating menu (setupFloatingMenu, setUpFloatingMenu, setupFabMenu, setupFab,
 * addActivationButton);</li>
 * <li>the toolbar: getToolbarItemIds and its spellings, getTitle and its spellings, getSubtitle;
 * analytics: getScreenName and its spellings, getAnalyticsCategory.</li>
 * </ul>
 * A screen with @Subscribe methods is on the event bus while it is started: registered on start
 * unless it registered itself, unregistered on stop (so that a screen registering itself on each
 * start can do so again).
 */
public abstract class BaseFragment extends Fragment
{
    /**
     * Used only for trace logs at the ends of the default hook chains.
     */
    private static final Logger logger = LoggerFactory.getLogger(BaseFragment.class);

    /**
     * Replaces the arguments with args' bundle. onCreate reads them, so call this before the
     * fragment is added.
     */
    public void setArgs(FragmentArgs args)
    {
        setArguments(args.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, the activity would not call this fragment's options menu callbacks.
        setHasOptionsMenu(true);

        onPrepare();
        // Arguments are read before saved state, so an override in the state chain can use fields
        // set from the arguments.
        initArguments(getArguments());
        onFragmentCreated(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the view chain can find the inflated views; the content
        // chain starts only once they are set up.
        setupViews();
        loadContent();

        FloatingActionMenu menu = MainViewActivity.advancedMenu();

        // A screen's own pages (child fragments) leave the main view's menu to the screen.
        if (menu != null && getParentFragment() == null)
        {
            // Every top-level screen starts from an empty, closed, visible menu, so the previous
            // screen's buttons never remain; the default end of the chain then hides it.
            menu.removeAllMenuButtons();
            menu.close(false);
            menu.setVisibility(View.VISIBLE);
            setupFloatingMenu(menu);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // isRegistered skips a screen that registered itself. hasSubscriberMethods is checked
        // because EventBus.register throws for a class without @Subscribe methods.
        if (!EventBus.getDefault().isRegistered(this) && hasSubscriberMethods())
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        FragmentActivity activity = getActivity();

        // Child fragments skip this, so only a top-level screen becomes current and drives the
        // toolbar.
        if (activity instanceof MainViewActivity && getParentFragment() == null)
        {
            MainViewActivity mainView = (MainViewActivity) activity;
            mainView.setCurrentFragment(this);

            ActionBar actionBar = mainView.getSupportActionBar();

            if (actionBar != null)
            {
                // A null subtitle, the default, clears one left by the previous screen.
                actionBar.setSubtitle(getSubtitle());
            }

            mainView.invalidateOptionsMenu();
            mainView.updateToolbarColor();
        }

        // Child fragments reach this too, so a resumed page also reports its own name and
        // category.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, getScreenName(), getAnalyticsCategory());
    }

    private boolean hasSubscriberMethods()
    {
        // getMethods lists public methods only, inherited ones included. A non-public @Subscribe
        // method therefore does not count, and one declared in a superclass does.
        for (Method method : getClass().getMethods())
        {
            if (method.isAnnotationPresent(Subscribe.class))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the screen consumed the back press; MainViewActivity then leaves the back stack.
     */
    public boolean handleBackPressed()
    {
        return onBackPressed();
    }

    /**
     * Defaults to false, so a screen without an override never consumes the back press.
     */
    public boolean onBackPressed()
    {
        return false;
    }

    // ---- onCreate

    protected void onPrepare()
    {
        logger.trace("{}: created", getClass().getSimpleName());
    }

    protected void initArguments(Bundle arguments)
    {
        // An override that skips super cuts off the later spellings: overriding initFromArguments
        // without calling super means readArguments and loadArguments never run.
        initFromArguments(arguments);
    }

    protected void initFromArguments(Bundle arguments)
    {
        readArguments(arguments);
    }

    protected void readArguments(Bundle arguments)
    {
        loadArguments(arguments);
    }

    protected void loadArguments(Bundle arguments)
    {
        logger.trace("{}: arguments {}", getClass().getSimpleName(), arguments);
    }

    protected void onFragmentCreated(Bundle savedInstanceState)
    {
        // The saved state is null on a first creation and passes down the chain unchanged, so each
        // spelling that reads it must handle null.
        onInitialize(savedInstanceState);
    }

    protected void onInitialize(Bundle savedInstanceState)
    {
        onCreateLogin(savedInstanceState);
    }

    protected void onCreateLogin(Bundle savedInstanceState)
    {
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState)
    {
        restoreSubscriptions(savedInstanceState);
    }

    protected void restoreSubscriptions(Bundle savedInstanceState)
    {
        initState(savedInstanceState);
    }

    protected void initState(Bundle savedInstanceState)
    {
        restoreState(savedInstanceState);
    }

    protected void restoreState(Bundle savedInstanceState)
    {
        logger.trace("{}: saved state {}", getClass().getSimpleName(), savedInstanceState);
    }

    // ---- onActivityCreated: views, content, floating menu

    protected void setupViews()
    {
        // The view chain ends separately from the content chain. Overriding setupListeners without
        // super skips setupPager and onViewReady, but not loadContent, which onActivityCreated
        // calls itself.
        setUpViews();
    }

    protected void setUpViews()
    {
        initViews();
    }

    protected void initViews()
    {
        populateViews();
    }

    protected void populateViews()
    {
        setupContent();
    }

    protected void setupContent()
    {
        setupListeners();
    }

    protected void setupListeners()
    {
        setUpListeners();
    }

    protected void setUpListeners()
    {
        setupPager();
    }

    protected void setupPager()
    {
        onViewReady();
    }

    protected void onViewReady()
    {
        logger.trace("{}: view ready", getClass().getSimpleName());
    }

    protected void loadContent()
    {
        // Each spelling only forwards, so the first override on the way that does not call super
        // is the last one to run.
        loadData();
    }

    protected void loadData()
    {
        loadOffer();
    }

    protected void loadOffer()
    {
        loadOfferDetails();
    }

    protected void loadOfferDetails()
    {
        loadProductDetails();
    }

    protected void loadProductDetails()
    {
        logger.trace("{}: no content to load", getClass().getSimpleName());
    }

    protected void setupFloatingMenu(FloatingActionMenu menu)
    {
        // A screen that overrides any of these spellings without super never reaches
        // addActivationButton, so the menu stays visible as onActivityCreated left it.
        setUpFloatingMenu(menu);
    }

    protected void setUpFloatingMenu(FloatingActionMenu menu)
    {
        setupFabMenu(menu);
    }

    protected void setupFabMenu(FloatingActionMenu menu)
    {
        setupFab(menu);
    }

    protected void setupFab(FloatingActionMenu menu)
    {
        addActivationButton(menu);
    }

    /**
     * A screen that puts nothing into the main view's floating menu does not show it.
     */
    protected void addActivationButton(FloatingActionMenu menu)
    {
        menu.setVisibility(View.GONE);
    }

    // ---- toolbar

    /**
     * The ids of the main menu's items (R.menu.main_menu) that the toolbar shows on this screen.
     */
    public List<Integer> getToolbarItemIds()
    {
        // Each spelling returns the next until getSpanCounts, whose empty list means no toolbar
        // items. Overriding any one name decides the result for every name before it.
        return getMenuItemIds();
    }

    public List<Integer> getMenuItemIds()
    {
        return getMenuIds();
    }

    public List<Integer> getMenuIds()
    {
        return getActionIds();
    }

    public List<Integer> getActionIds()
    {
        return getToolbarMenuIds();
    }

    public List<Integer> getToolbarMenuIds()
    {
        return getNavigationItemIds();
    }

    public List<Integer> getNavigationItemIds()
    {
        return getPinnedIds();
    }

    public List<Integer> getPinnedIds()
    {
        return getRequiredIds();
    }

    public List<Integer> getRequiredIds()
    {
        return getSearchMenuItemIds();
    }

    public List<Integer> getSearchMenuItemIds()
    {
        return getPageIds();
    }

    public List<Integer> getPageIds()
    {
        return getIgnoredIds();
    }

    public List<Integer> getIgnoredIds()
    {
        return getSpanCounts();
    }

    public List<Integer> getSpanCounts()
    {
        // A new list on every call, so a caller may change it without affecting later calls.
        return new ArrayList<Integer>();
    }

    /**
     * The toolbar's title; none when null or empty.
     */
    public String getTitle()
    {
        return getToolbarTitle();
    }

    public String getToolbarTitle()
    {
        return getScreenTitle();
    }

    public String getScreenTitle()
    {
        return getActionBarTitle();
    }

    public String getActionBarTitle()
    {
        return getTitleText();
    }

    public String getTitleText()
    {
        return null;
    }

    public String getSubtitle()
    {
        return null;
    }

    // ---- analytics

    public String getScreenName()
    {
        return getPageName();
    }

    public String getPageName()
    {
        return getAnalyticsName();
    }

    public String getAnalyticsName()
    {
        // Name and category both default to the simple class name, so a screen overriding neither
        // reports the same string twice.
        return getClass().getSimpleName();
    }

    public String getAnalyticsCategory()
    {
        return getClass().getSimpleName();
    }

    // ---- screen

    protected Context getActivityContext()
    {
        // Null while the fragment is not attached, as getActivity is.
        return getActivity();
    }

    public int getOrientation()
    {
        // Read from the current configuration on each call, so it follows rotation.
        return getResources().getConfiguration().orientation;
    }

    public int getScreenOrientation()
    {
        return getOrientation();
    }

    /**
     * The orientation again (Configuration.ORIENTATION_PORTRAIT is 1): the screens compare it with
     * 1 for the full-width layout.
     */
    public int getDisplayMode()
    {
        return getOrientation();
    }

    /**
     * The orientation again: the screens compare it with Configuration.ORIENTATION_LANDSCAPE (2)
     * where the others call getOrientation().
     */
    public int getContentWidth()
    {
        return getOrientation();
    }

    public boolean isTablet(Context context)
    {
        // getSpanCount passes getActivity here, so it must be called while the fragment is
        // attached.
        return isTabletLayout(context);
    }

    /**
     * Large and extra large screens count as tablets.
     */
    public boolean isTabletLayout(Context context)
    {
        // Masking keeps only the size bits of screenLayout. Sizes run small 1, normal 2, large 3
        // and extra large 4, so a normal phone gives 2 and false, and an undefined size of 0 also
        // gives false.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Columns of a grid: 2 in portrait and 3 in landscape on a phone, one more on a tablet.
     */
    public int getSpanCount(int orientation)
    {
        // For example, a tablet in landscape gets 4 columns and a phone in portrait gets 2. Every
        // orientation other than landscape, including undefined, counts as portrait.
        int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        return isTablet(getActivity()) ? spanCount + 1 : spanCount;
    }

    /**
     * Width and height of the screen in pixels.
     */
    public int[] getScreenSize()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Taken from the resources' display metrics, so the two values swap when the screen
        // rotates.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Height of the image behind the collapsing toolbar: 16:9 of the screen width, with the status
     * bar's height when the image is drawn behind it.
     */
    public float getBackdropHeight(boolean withStatusBar)
    {
        // For example, a 1080 pixel wide screen gives 607.5, and a 63 pixel status bar makes it
        // 670.5.
        float height = getScreenSize()[0] * 9f / 16f;

        if (withStatusBar)
        {
            // Looked up by name among the platform's dimensions. getIdentifier returns 0 when the
            // name is not found, and then nothing is added.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (id > 0)
            {
                height += getResources().getDimensionPixelSize(id);
            }
        }

        return height;
    }

    /**
     * Returns exactly getBackdropHeight, as getToolbarHeight below does.
     */
    public float getBannerHeight(boolean withStatusBar)
    {
        return getBackdropHeight(withStatusBar);
    }

    public float getToolbarHeight(boolean withStatusBar)
    {
        return getBackdropHeight(withStatusBar);
    }
}
