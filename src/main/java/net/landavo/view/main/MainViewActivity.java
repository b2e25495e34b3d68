/*
 * Runs the app's main screen: a shell with a toolbar, a navigation drawer and a content frame
 * whose BaseFragment is swapped by the switchContent methods. onCreate either sends the launch
 * intent on to StartupActivity when AppConfig requires a restart, or inflates the layout, stores
 * key views in static fields, builds the drawer, restores or resolves the first fragment and sets
 * up Google login. The currentFragment field, set only through setCurrentFragment, drives the
 * toolbar title, the toolbar items and back handling. Results from other activities fan out from
 * onActivityResult to purchase, PayPal, Google and generic handlers. App-wide events arrive
 * through the greenrobot bus while the activity is started, and a timer rebuilds the drawer every
 * minute while it is resumed.
 */
package net.landavo.view.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.transition.Slide;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.github.clans.fab.FloatingActionMenu;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.config.AppConfig;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.events.NotificationEvent;
import net.landavo.google.GoogleLogin;
import net.landavo.google.GoogleLoginCallback;
import net.landavo.google.GoogleLoginImpl;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.utils.PriceFormatter;
import org.apache.commons.lang3.StringUtils;
import net.landavo.helpers.keyboard.KeyboardUtil;
import net.landavo.intent.IntentResolver;
import net.landavo.intent.IntentResolverImpl;
import net.landavo.logging.ErrorLogger;
import net.landavo.payment.PaymentManager;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.JsonOrders;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.social.ActivityResultBus;
import net.landavo.social.ActivityResultHandler;
import net.landavo.session.AccountType;
import net.landavo.session.UserSession;
import net.landavo.skins.SharedElementTransition;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.NetworkUtils;
import net.landavo.view.BaseActivity;
import net.landavo.view.BaseFragment;
import net.landavo.view.FragmentArgs;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.TitleSpan;
import net.landavo.view.components.UserMenuInformation;
import net.landavo.view.main.drawermenu.DrawerMenuAdapter;
import net.landavo.view.main.drawermenu.DrawerMenuConfig;
import net.landavo.view.main.drawermenu.DrawerMenuItem;
import net.landavo.view.main.drawermenu.DrawerMenuManager;
import net.landavo.view.main.landingpage.LandingPageBanner;
import net.landavo.view.main.landingpage.LandingPageViewFragmentM;
import net.landavo.view.main.product.ProductViewFragmentM;
import net.landavo.view.main.search.SearchDialogFragment;
import net.landavo.view.main.shoppingcart.ShoppingCartFragment;
import net.landavo.view.main.shoppingcart.ShoppingCartFragmentArgs;
import net.landavo.view.main.welcome.WelcomeFragment;
import net.landavo.view.main.welcome.WelcomeFragmentArgs;
import net.landavo.view.startup.StartupActivity;
import net.landavo.view.startup.checker.StartupChecker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainViewActivity extends BaseActivity
{
    private static final Logger logger = LoggerFactory.getLogger(MainViewActivity.class);

    /**
     * Account header at the top of the drawer. setupDrawer looks it up again on each call, and
     * refreshAccount fills it in or hides it.
     */
    private UserMenuInformation userMenuInformation;
    /**
     * Rebuilt on every setupDrawer call. The drawer's click listeners hand the tapped
     * DrawerMenuItem to it.
     */
    private DrawerMenuManager drawerMenu;

    /**
     * Static, so other classes can reach it through advancedMenu(). It is assigned in onCreate
     * only after setupDrawer has run, which is why the drawer-open listener checks it for null.
     */
    private static FloatingActionMenu advancedMenu;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;


    /**
     * These views are static and are reassigned on every layout pass of onCreate. Other classes
     * can then reach the current activity's views through the class itself, without holding a
     * reference to the activity.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static FrameLayout contentFrame;
    public static CollapsingToolbarLayout collapsingToolbar;
    /**
     * A new instance replaces this one each time search is chosen from the menu. onBackPressed
     * dismisses it while it is visible.
     */
    public static SearchDialogFragment searchDialog;
    public static LinearLayout parallaxContent;
    public static AppBarLayout appBarLayout;

    private Toolbar toolbar;
    private LoadingDialog loadingDialog;
    private AccountManager accountManager;

    private GoogleLogin googleLogin;
    /**
     * Chooses where a successful Google login leads: true goes back one screen through
     * MainNavigator, false shows home.
     */
    private boolean resumeRequested;

    /**
     * Created during construction on the main thread, so refreshTask runs on the UI thread. It
     * carries only refreshTask; the fragment commits create their own main-looper handlers.
     */
    private final Handler handler = new Handler();

    /**
     * Guards the first setupDrawer call. onCreate sets it to true just before setupDrawer, which
     * then skips refreshAccount and clears the flag. The setupDrawer call made from onResume
     * through refreshTask then does load the account, as do all later refreshes.
     */
    boolean initialized;

    private BaseFragment previousFragment;

    private BaseFragment currentFragment;
    /**
     * Periodic drawer rebuild. onResume calls run() directly, which refreshes at once and
     * schedules the next run. onPause removes the pending post, so the loop only runs while the
     * activity is in the foreground.
     */
    private Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                refresh();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The repost sits in finally so that an exception from refresh() is printed
                // without ending the one-minute cycle.
                handler.postDelayed(refreshTask, 60000);
            }
        }
    };

    /**
     * Lets anonymous callbacks below pass the activity where a bare this would mean the callback
     * object.
     */
    private MainViewActivity activity = this;

    /**
     * Counts back presses made at the TOP back-stack entry while the drawer is open. The first
     * such press shows a toast, the next one exits. Any other back handling resets it to 0.
     */
    private int backPressCount = 0;

    /**
     * Shared failure path for Google login. It is used both for network errors from loginCallback
     * and for GoogleLoginCallback.onFailure. It records the failed login, hides the loading
     * dialog, shows the message and logs a failed "g+" login to Answers.
     */
    private void showGooglePlusError(String msg)
    {
        accountManager.onLoginFailed(AccountType.LoginMethod.GooglePlus);
        EventBus.getInstance().post(AppEvent.hideLoadingDialog);
        Toast.makeText(MainViewActivity.this, msg, Toast.LENGTH_SHORT).show();
        Answers.getInstance().logLogin(new LoginEvent().putMethod("g+").putCustomAttribute("error", msg).putSuccess(false));
    }

    /**
     * Receives the server's answer after a Google sign-in. It is handed to GoogleLoginImpl in
     * onCreate. On success it fills UserSession and the cart count and then navigates; on a
     * server-side error it disconnects the Google client.
     */
    private ResponseCallback<JsonSignUp> loginCallback = new ResponseCallback<JsonSignUp>()
    {
        @Override
        protected void onStart(Request request)
        {
        }

        @Override
        protected void onSuccess(Request request, JsonSignUp json)
        {
            logger.error("GGl+: callback success'", json.getErrorCode(), json.getErrorMessage());
            // The session key is stored both as the current and as the last session key, and the
            // login method is marked as GooglePlus.
            if (!json.isError())
            {
                accountManager.onLoginSucceeded(AccountType.LoginMethod.GooglePlus, json.getAccount().getEmail());
                Answers.getInstance().logLogin(new LoginEvent().putMethod("g+").putCustomAttribute("email", json.getAccount().getEmail()).putSuccess(true));
                //UserSession setup
                UserSession userSession = LandavoApplication.getInstance().getUserSession();
                userSession.setAccount(json.getAccount());
                userSession.setLoggedIn(true);
                userSession.setSessionKey(json.getSessionKey());
                userSession.setLastSessionKey(json.getSessionKey());
                userSession.setLoginMethod(AccountType.LoginMethod.GooglePlus);

                //Cart update
                LandavoApplication.getInstance().getShoppingCart().setItemsCount(json.getShoppingCartItemsCount());

                // Runs only after the session and the cart count have been filled in above, so the
                // navigator is told of the login once the new state is in place.
                MainNavigator.getInstance().onUserLoggedIn();

                if (resumeRequested)
                {
                    MainNavigator.getInstance().goBack(false);
                }
                else
                {
                    MainNavigator.getInstance().showHome();
                }
            }
            else
            {
                // Server-reported error: the account manager records the failure, the server's
                // message is shown for a long toast, and the Google client is disconnected.
                accountManager.onLoginFailed(AccountType.LoginMethod.GooglePlus);
                logger.error("GGl+: login error: '{}':'{}'", json.getErrorCode(), json.getErrorMessage());
                Toast.makeText(MainViewActivity.this, json.getErrorMessage(), Toast.LENGTH_LONG).show();
                googleLogin.disconnect();
            }
            // Runs for both outcomes, so the application's user info is always re-sent. After an
            // error it re-sends whatever the session held before.
            String userIdentifier = LandavoApplication.getInstance().getUserSession().getUserIdentifier();
            String userDetails = LandavoApplication.getInstance().getUserSession().getUserDetails();

            LandavoApplication.getInstance().updateUserInfo(userIdentifier, userDetails);
        }

        @Override
        protected void onError(Request request, VolleyError error)
        {
            // A Volley transport failure takes the same path as a Google client failure, with
            // Volley's message as the toast text.
            showGooglePlusError(error.getMessage());
        }

        @Override
        protected void onFinish(Request request)
        {
            // Fires after both success and error, so the loading dialog is always hidden. After a
            // network error the hide event is also posted by showGooglePlusError.
            logger.error("GGl+: callback ended");
            EventBus.getInstance().post(AppEvent.hideLoadingDialog);
        }
    };

    /**
     * The order of the first steps matters. MainNavigator.init runs before super.onCreate, and the
     * restart check must come before super.onCreate so that it can drop savedInstanceState. The
     * restart path never builds the drawer, the toolbar or googleLogin, which is why later
     * lifecycle methods check those for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        logger.trace("onCreate(savedInstanceState={}}", savedInstanceState);
        forceOverflowMenu();

        boolean notLogged = false;

        initDependencies();

        accountManager = new AccountManagerImpl(this);

        // Setting savedInstanceState to null before super.onCreate means no saved fragments or
        // view state are restored into an activity that is about to finish.
        if (AppConfig.isRestartRequired())
        {
            notLogged = true;
            savedInstanceState = null;
        }

        super.onCreate(savedInstanceState);

        if (notLogged)
        {
            // Restart path: the activity finishes and opens StartupActivity. The original extras
            // and action are copied onto the new intent so the startup flow still sees what this
            // activity was launched with.
            finish();
            Intent derivedIntent = new Intent(this, StartupActivity.class);
            Intent intent = getIntent();

            if (intent != null && intent.getExtras() != null)
            {
                derivedIntent.putExtras(intent.getExtras());
            }
            if (intent != null && intent.getAction() != null)
            {
                derivedIntent.setAction(intent.getAction());
            }

            startActivity(derivedIntent);
        }
        else
        {
            setContentView(R.layout.main_view);

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
            contentFrame = (FrameLayout) findViewById(R.id.av_content);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setCollapsible(true);
            appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
            appBarLayout.setExpanded(true);
            parallaxContent = (LinearLayout) findViewById(R.id.parallaxContent);

            // Needs collapsingToolbar, which is assigned just above.
            applyTitleGravity();

            // Has to come before setupDrawer, which reads getSupportActionBar() to enable the home
            // button.
            setSupportActionBar(toolbar);

            // Makes the setupDrawer call below skip refreshAccount. setupDrawer clears the flag
            // again.
            initialized = true;

            setupDrawer();
            // Must follow setupDrawer, because restoreContentView sets the visibility of
            // userMenuInformation, which setupDrawer looks up.
            restoreContentView();

            advancedMenu = (FloatingActionMenu) findViewById(R.id.advanced_menu_button);

            // The first callback handles the server login response. The anonymous
            // GoogleLoginCallback covers failures on the Google client side with a generic
            // message.
            googleLogin = new GoogleLoginImpl(this, loginCallback, new GoogleLoginCallback()
            {
                @Override
                public void onFailure()
                {
                    showGooglePlusError(getString(R.string.oops_something_happened));
                }
            });

            // Started with the launch state kept in the user session, once the UI is ready.
            new StartupChecker(this, LandavoApplication.getInstance().getUserSession().getLaunchState()).check();
        }
    }

    /**
     * Sets the toolbar title side from the session language, not from the device locale. The
     * language is lower-cased into a Locale, and TextUtilsCompat reports layout direction 1 for
     * right-to-left languages. For example, "AR" becomes "ar", is right-to-left, and both the
     * collapsed and expanded titles go to the right.
     */
    private void applyTitleGravity()
    {
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(
                new Locale(LandavoApplication.getInstance().getUserSession().getLanguage().toLowerCase())
        );

        if (directionality == 1) //1 is RTL
        {
            collapsingToolbar.setCollapsedTitleGravity(Gravity.RIGHT);
            collapsingToolbar.setExpandedTitleGravity(Gravity.RIGHT);
        }
        else
        {
            collapsingToolbar.setCollapsedTitleGravity(Gravity.LEFT);
            collapsingToolbar.setExpandedTitleGravity(Gravity.LEFT);
        }
    }

    /**
     * setIntent makes later getIntent() calls see the new intent. The intent is then checked in
     * turn for an order-success flag, an ORDER_ID extra and the search action; more than one of
     * these can apply.
     */
    @Override
    public void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        setIntent(newIntent);

        if (newIntent != null)
        {
            logger.trace("onNewIntent() Intent extras: '{}'", newIntent.getExtras());

            handleOrderSuccess(newIntent);

            Bundle bundle = newIntent.getExtras();
            // A bad order id from a notification is caught and only logged, so the activity keeps
            // running.
            if (bundle != null && bundle.containsKey("ORDER_ID"))
            {
                String orderId = bundle.getString("ORDER_ID");
                try
                {
                    MainNavigator.getInstance().showOrder(orderId);
                }
                catch (Throwable t)
                {
                    logger.error("onNewIntent() Invalid orderId(={}) from push-up notification!", orderId);
                }
            }

            String action = newIntent.getAction();

            // Only an event is posted for a search intent; the query itself is not read here.
            if (Intent.ACTION_SEARCH.equals(action))
            {
                EventBus.getInstance().post(AppEvent.newVoiceIntent);
            }
        }
    }

    /**
     * When the ISSUCCESS extra is true, the intent is passed straight to onActivityResult as
     * request code 4 with RESULT_OK. It then takes the same purchase-success path as an activity
     * result. Intents without the flag are ignored.
     */
    public void handleOrderSuccess(Intent intent)
    {
        if (intent.getBooleanExtra("ISSUCCESS", false))
        {
            intent.putExtra("ISSUCCESS", true);
            onActivityResult(4, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Throws the whole drawer away and rebuilds it. refreshTask calls this every minute.
     */
    public void refresh()
    {
        setupDrawer();
    }

    public ActionBarDrawerToggle getDrawerToggle()
    {
        return this.drawerToggle;
    }

    /**
     * Builds the drawer from scratch: refreshed menu config, a new toggle and listener, a new
     * DrawerMenuManager and adapter, the version label, the arrow color and, apart from the first
     * call, the account header. It is called from onCreate and from every refresh.
     */
    private void setupDrawer()
    {
        // Runs before the DrawerMenuManager and its adapter are created below.
        DrawerMenuConfig.getInstance().refresh();

        TextView appVersionView = (TextView) findViewById(R.id.left_version);

        // Get reference to DrawerLayout from layout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerLayout.setFocusableInTouchMode(false);
        // Set up drawer toggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);

                if (advancedMenu() != null)
                {
                    advancedMenu().close(true);
                }

                invalidateOptionsMenu();
            }
        };

        // Matches the hamburger/arrow icon to whether the drawer is currently open or closed.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Load content to drawer
        drawerMenu = new DrawerMenuManager(MainViewActivity.this);
        navigationView = (NavigationView) findViewById(R.id.left_drawer);
        ExpandableListView menuLayout = (ExpandableListView) findViewById(R.id.left_menu);

        // No expand indicators and transparent 2 px dividers, so the dividers only add spacing
        // between rows.
        menuLayout.setGroupIndicator(null);
        menuLayout.setChildIndicator(null);

        menuLayout.setChildDivider(ContextCompat.getDrawable(this, R.color.transparent));
        menuLayout.setDivider(ContextCompat.getDrawable(this, R.color.transparent));
        menuLayout.setDividerHeight(2);

        menuLayout.setAdapter(new DrawerMenuAdapter(drawerMenu, getApplicationContext()));
        menuLayout.setScrollingCacheEnabled(false);

        // Child and group taps are handled the same way: the DrawerMenuItem is read from the row
        // view's tag, handed to the manager, and the drawer is closed. Returning true consumes the
        // click.
        menuLayout.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
            {
                DrawerMenuItem menuItem = (DrawerMenuItem) view.getTag();
                drawerMenu.onItemClicked(menuItem);
                drawerLayout.closeDrawer(navigationView);
                return true;
            }
        });

        // Consuming the group click stops ExpandableListView from collapsing or expanding the
        // group on tap.
        menuLayout.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                DrawerMenuItem menuItem = (DrawerMenuItem) v.getTag();

                drawerMenu.onItemClicked(menuItem);
                drawerLayout.closeDrawer(navigationView);

                return true;
            }
        });

        // Every group is expanded without animation. Since group taps are consumed above, the
        // groups stay open.
        for (int i = 0; i < drawerMenu.getGroupCount(); i++)
        {
            menuLayout.expandGroup(i, false);
        }


        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        appVersionView.setTextAppearance(this, R.style.Text_Small);

        String appVersion = "";

        // If the package info lookup fails, appVersion stays empty and the label shows only the
        // prefix followed by a space.
        try
        {
            appVersion = LandavoApplication.getInstance().getPackageManager().getPackageInfo(LandavoApplication.getInstance().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException nameNotFound)
        {
            // version stays empty
        }

        appVersionView.setTextColor(Color.GRAY);

        String versionString = "Storefront " + appVersion;
        userMenuInformation = (UserMenuInformation) findViewById(R.id.user_information);

        // View.setElevation exists only from Lollipop on. The value is in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            userMenuInformation.setElevation(4);
        }

        appVersionView.setText(versionString);

        // Needs the drawerToggle created above, since it recolors that toggle's arrow drawable.
        updateToolbarColor();

        if (!initialized)
        {
            refreshAccount();
        }

        initialized = false;
    }

    /**
     * Logged in: fetches the account asynchronously. Success fills the drawer header and copies
     * the counters into the session and the cart. A server error or a network failure hides the
     * header. Logged out: the header is only hidden, and the null check covers calls made before
     * setupDrawer has looked it up.
     */
    public void refreshAccount()
    {
        if (LandavoApplication.getInstance().getUserSession().isLoggedIn())
        {
            RestClient.getInstance().getAccount(new ResponseCallback<JsonAccount>()
            {
                @Override
                protected void onStart(Request request)
                {
                }

                @Override
                protected void onSuccess(Request request, JsonAccount json)
                {
                    if (json.isError())
                    {
                        userMenuInformation.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The full name is used only when both parts are present; otherwise the
                        // email is shown. The name goes through ellipsize with a limit of 40.
                        if (json.getFirstName() != null && json.getLastName() != null)
                        {
                            String string = json.getFirstName() + " " + json.getLastName();
                            String ellipsized = ellipsize(string, 40);
                            userMenuInformation.getUserName().setText(ellipsized);
                        }
                        else
                        {
                            userMenuInformation.getUserName().setText(json.getEmail());
                        }

                        userMenuInformation.getUserInformationCurrencyValue().setText(json.getCurrency());

                        UserSession userSession = LandavoApplication.getInstance().getUserSession();

                        userSession.setAffiliateCode(json.getAffiliateCode());

                        // The EUR balance is turned into a float and formatted by PriceFormatter.
                        userMenuInformation.getUserInformationEurBalanceValue().setText(PriceFormatter.format(json.getEurBalanceInEuro().floatValue()));
                        if (json.getAvatar() != null)
                        {
                            // The avatar is sized to 15% of the screen width. For example, a 1080
                            // px wide screen gives a 162 px request. With ratio equal to 1, the
                            // Glide override is square.
                            final int avatarHeightPx = (int) (MainNavigator.getInstance().getScreenWidth() * 0.15);
                            float ratio = 100 / 100;
                            userMenuInformation.getUserInformationAvatar().setVisibility(View.VISIBLE);

                            Glide.with(getApplicationContext())
                                    .load(json.getAvatar())
                                    .apply(new RequestOptions().override(avatarHeightPx, (int) (avatarHeightPx * ratio)))
                                    .into(userMenuInformation.getUserInformationAvatar());
                        }
                        else
                        {
                            userMenuInformation.getUserInformationAvatar().setVisibility(View.GONE);
                        }


                        String taxRegionData;

                        // The rate comes from the session's tax-rate map, keyed by the session's
                        // region code, and is stored as a multiplier. A stored 1.2 gives (1.2 - 1)
                        // * 100 = 20, which is cast to int, so the text is the region code from
                        // the response followed by "(20%)". With no entry, the text is just "0%".
                        if (userSession.getTaxRates().get(userSession.getTaxRegionCode()) != null)
                        {
                            float taxRate = (userSession.getTaxRates().get(userSession.getTaxRegionCode()) - 1) * 100;
                            taxRegionData = json.getTaxRegion().getRegionCode() + "(" + (int) taxRate + "%)";
                        }
                        else
                        {
                            taxRegionData = "0%";
                        }

                        userMenuInformation.getUserInformationTaxRegionValue().setText(taxRegionData);

                        userMenuInformation.setVisibility(View.VISIBLE);
                        // Ticket counters are copied into the session. The badge count is set to
                        // the number of active tickets, and the cart count is taken from the
                        // account response.
                        LandavoApplication.getInstance().getUserSession().setTicketsCount(json.getTicketsCount());
                        LandavoApplication.getInstance().getUserSession().setActiveTicketsCount(json.getActiveTicketsCount());
                        LandavoApplication.getInstance().getUserSession().setClosedTicketsCount(json.getClosedTicketsCount());
                        LandavoApplication.getInstance().getShoppingCart().setItemsCount(json.getShoppingcartItemstCount());
                        LandavoApplication.getInstance().getUserSession().setTicketsBadgeCount(json.getActiveTicketsCount());
                    }
                }

                @Override
                protected void onError(Request request, VolleyError error)
                {

                    userMenuInformation.setVisibility(View.GONE);
                }

                @Override
                protected void onFinish(Request request)
                {

                }
            });
        }
        else
        {
            if (userMenuInformation != null)
            {
                userMenuInformation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header's visibility is set from the login state. Fragments restored by the
     * FragmentManager come back in list order: with three of them, index 2 is shown again and
     * index 1 becomes previousFragment. That re-show adds no back-stack entry and no animation.
     * With no fragments, IntentResolver picks the fragment and its arguments from the launch
     * intent, and it is shown as a new animated top entry.
     */
    private void restoreContentView()
    {
        BaseFragment fragment;
        FragmentArgs fragmentArgs;

        boolean asTop;
        boolean animated;

        if (LandavoApplication.getInstance().getUserSession().isLoggedIn())
        {
            userMenuInformation.setVisibility(View.VISIBLE);
        }
        else
        {
            userMenuInformation.setVisibility(View.GONE);
        }

        List<BaseFragment> fragments = getFragments();
        int cnt = fragments.size();

        if (cnt > 0)
        {
            fragment = fragments.get(cnt - 1);
        }
        else
        {
            fragment = null;
        }

        if (cnt > 1)
        {
            previousFragment = fragments.get(cnt - 2);
        }

        if (fragment == null)
        {
            IntentResolver intentResolver = new IntentResolverImpl(this, getIntent());
            fragment = intentResolver.getFragment();
            fragmentArgs = intentResolver.getArgs();
            asTop = true;
            animated = true;
        }
        else
        {
            asTop = false;
            animated = false;
            fragmentArgs = null;
        }

        switchContentAnimated(fragment, fragmentArgs, asTop, animated);
    }

    /**
     * Keeps only BaseFragment instances from the support FragmentManager, in its order. Other
     * fragment types are left out, and a null list gives an empty result.
     */
    private List<BaseFragment> getFragments()
    {
        List<BaseFragment> result = new ArrayList<BaseFragment>();

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof BaseFragment)
                {
                    result.add((BaseFragment) fragment);
                }
            }
        }

        return result;
    }

    /**
     * Called before super.onCreate, so MainNavigator is bound to this activity before the base
     * class creates anything. The loading dialog is created only once per instance.
     */
    private void initDependencies()
    {
        MainNavigator.init(this);

        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(this);
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false, so the
     * toolbar shows an overflow button even on devices with a hardware menu key. Any reflection
     * failure is logged as a warning and ignored.
     */
    private void forceOverflowMenu()
    {
        try
        {
            ViewConfiguration config = ViewConfiguration.get(this);

            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");

            if (menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception e)
        {
            logger.warn("showPermanentMenuKey() Forcing use of overflow menu on devieces with menu button failed!", e);
        }
    }

    /**
     * When a restart is pending this returns false and no menu is shown. Otherwise it inflates
     * main_menu and takes the title from the current fragment, wrapped in a TitleSpan; an empty
     * title hides the title. It then makes the fragment's toolbar items visible and enabled. The
     * drawer listener calls invalidateOptionsMenu, so this runs again on every drawer open and
     * close.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        logger.trace("onCreateOptionsMenu()");

        if (AppConfig.isRestartRequired())
        {
            return false;
        }
        else
        {
            ActionBar actionBar = getSupportActionBar();

            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main_menu, menu);

            if (actionBar != null)
            {
                // 0 is the action bar's standard navigation mode, with no tabs or list.
                actionBar.setNavigationMode(0);
            }

            if (currentFragment != null && currentFragment.isAdded())
            {
                String title = currentFragment.getTitle();

                if (!StringUtils.isEmpty(title))
                {
                    SpannableString s = new SpannableString(title);
                    s.setSpan(new TitleSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (actionBar != null)
                    {
                        actionBar.setDisplayShowTitleEnabled(true);
                        actionBar.setTitle(s);
                    }
                }
                else
                {
                    if (actionBar != null)
                    {
                        actionBar.setDisplayShowTitleEnabled(false);
                    }
                }

                if (currentFragment.getToolbarItemIds() != null)
                {
                    List<Integer> toolbarIds = currentFragment.getToolbarItemIds();

                    if (toolbarIds != null && !toolbarIds.isEmpty())
                    {
                        for (Integer id : toolbarIds)
                        {
                            MenuItem item = menu.findItem(id);

                            if (item != null)
                            {
                                // Collapses any expanded action view, such as an open search
                                // field, left over from a previous screen.
                                item.collapseActionView();

                                item.setVisible(true);
                                item.setEnabled(true);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * Prepare the Screen's standard options menu to be displayed.  This is
     * called right before the menu is shown, every time it is shown.  You can
     * use this method to efficiently enable/disable items or otherwise
     * dynamically modify the contents.
     * <p/>
     * <p>
     * The default implementation updates the system menu items based on the
     * activity's state.
     * Deriving classes should always call through to the base class implementation.
     *
     * @param menu The options menu as last shown or first initialized by
     *             onCreateOptionsMenu().
     * @return You must return true for the menu to be displayed;
     * if you return false it will not be shown.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = drawerLayout.isDrawerOpen(Gravity.START);

        // Only the current fragment's own toolbar items are hidden while the drawer is open.
        // Because the drawer listener invalidates the menu on close, they become visible again
        // afterwards. Without a current fragment nothing is changed.
        if (currentFragment != null && currentFragment.getToolbarItemIds() != null)
        {
            List<Integer> toolbarIds = currentFragment.getToolbarItemIds();

            if (toolbarIds != null && !toolbarIds.isEmpty())
            {
                for (Integer id : toolbarIds)
                {
                    MenuItem item = menu.findItem(id);
                    if (item != null)
                    {
                        item.setVisible(!drawerOpen);
                    }
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toggle gets the first chance, so the home/hamburger button opens and closes the
        // drawer.
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }

        // Search and home items are handled here, then still passed to super, since the cases
        // break rather than return.
        switch (item.getItemId())
        {
            case R.id.action_search:
                showSearchDialog();
                break;
            case R.id.action_home:
                MainNavigator.getInstance().showHome();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A new dialog is assigned to the static field on every call, even when it is not shown
     * because the device is offline or the activity is finishing. It is shown through the
     * framework FragmentManager, not the support one used for content.
     */
    private void showSearchDialog()
    {
            searchDialog = new SearchDialogFragment();
            if (!NetworkUtils.isOffline(this) && !isFinishing())
            {
                searchDialog.show(getFragmentManager(), getString(R.string.search));
            }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle

        if (drawerToggle != null)
        {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Same null case as in onConfigurationChanged. Syncing here picks up the drawer state
        // restored after onCreate.
        if (drawerToggle != null)
        {
            // Sync the toggle state after onRestoreInstanceState has occurred
            drawerToggle.syncState();
        }
    }

    /**
     * Registers with the greenrobot default bus so onEvent and onNotificationEvent receive events
     * only between onStart and onStop. googleLogin is null on the restart path, and otherwise
     * connects each time the activity becomes visible.
     */
    @Override
    protected void onStart()
    {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onStart();
        logger.trace("MainViewActivity::onStart()");

        if (googleLogin != null)
        {
            googleLogin.connect();
        }
    }

    @Override
    protected void onStop()
    {
        // Unregisters with the greenrobot bus so events stop arriving once the activity is
        // stopped, and disconnects the Google client.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
        logger.trace("MainViewActivity::onStop()");
        if (googleLogin != null)
        {
            googleLogin.disconnect();
        }
    }

    @Override
    public void onDestroy()
    {
        // Google release and super.onDestroy sit in one try block, so an exception there is
        // printed and the payment handler below is still released.
        try
        {
            if (googleLogin != null)
            {
                googleLogin.release();
            }

            super.onDestroy();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (PaymentManager.getInstance().getPaymentHandler() != null)
        {
            PaymentManager.getInstance().getPaymentHandler().release();
        }

        logger.trace("MainViewActivity::onDestroy()");
    }

    /**
     * Every result is first passed to the LinkedIn session manager, and a fresh AccountManagerImpl
     * is created. Then exactly one branch runs: request code 4 for purchase results, any code
     * googleLogin claims, request code 2 for the PayPal confirmation, and everything else goes to
     * the generic result dispatchers. super is called at the end in all cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        logger.debug("requestCode = {}, resultCode = {}", requestCode, resultCode);
        com.linkedin.platform.LISessionManager.getInstance(getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);

        accountManager = new AccountManagerImpl(this);

        // Request code 4 counts as a success only when the data carries ISSUCCESS set to true. On
        // success it records the purchase and fetches page 1 of the orders, then opens the order
        // at index 0. On failure it records that and asks for a cart reload.
        if (requestCode == 4)
        {
            boolean isSuccess = false;

            if ((data != null && data.getBooleanExtra("ISSUCCESS", false)))
            {
                isSuccess = true;
            }

            if (isSuccess)
            {
                accountManager.onPurchaseSucceeded(LandavoApplication.getInstance().getShoppingCart());
                RestClient.getInstance().getOrders(1, new JsonCallback<JsonOrders>(null)
                {
                    @Override
                    protected void onSuccess(Request request, JsonOrders json)
                    {
                        if (json == null || json.isError())
                        {
                            // A null response falls back to the generic error text. An empty order
                            // list shows nothing and does not navigate.
                            String errorMessage = json == null ? (getString(R.string.oops_something_happened)) : json.getErrorMessage();
                            LandavoApplication.getInstance().showMessage(errorMessage);
                        }
                        else if (json.getOrders() != null && json.getOrders().size() > 0)
                        {
                            MainNavigator.getInstance().showOrder(json.getOrders().get(0).getOrderId());
                        }
                    }
                });
            }
            else
            {
                accountManager.onPurchaseFailed();
                //Cart update
                EventBus.getInstance().post(AppEvent.reloadShoppingCart);
            }
        }
        else if (googleLogin != null && googleLogin.handlesRequestCode(requestCode))
        {
            // googleLogin decides through handlesRequestCode which request codes are its own. It
            // gets only the result code, not the data.
            googleLogin.handleResult(resultCode);
        }
        else if (requestCode == 2)
        {
            // This branch reads a PayPal PaymentConfirmation from the data. The payment handler is
            // told the payment finished, whatever the outcome.
            if (PaymentManager.getInstance().getPaymentHandler() != null)
            {
                PaymentManager.getInstance().getPaymentHandler().onPaymentFinished();
            }

            // Success path, run as a chain. confirmPayPalPayment sends the order id and the
            // confirmation JSON. If it succeeds, the cart is reloaded, and if that succeeds a
            // thank-you dialog is shown and the order is opened. A local LoadingDialog is shown
            // first and dismissed at every end of the chain that the callbacks reach.
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                accountManager.onPurchaseSucceeded(LandavoApplication.getInstance().getShoppingCart());
                final String payId;
                final LoadingDialog dialog = new LoadingDialog(activity);
                dialog.show();
                final PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");

                if (confirm != null)
                {
                    try
                    {
                        // The whole confirmation, as JSON text, is what is sent to the server as
                        // the payment id.
                        payId = confirm.toJSONObject().toString();
                        ResponseCallback<JsonShoppingCart> reloadCartCallBack =
                                new ResponseCallback<JsonShoppingCart>()
                        {
                            @Override
                            protected void onStart(Request request)
                            {

                            }

                            @Override
                            protected void onSuccess(Request request, JsonShoppingCart json)
                            {
                                dialog.dismiss();

                                // After a successful reload, the cart takes the server's items and
                                // count.
                                if (!json.isError())
                                {
                                    final AlertDialog.Builder builder =
                                            new AlertDialog.Builder(activity,
                                                    R.style.AppCompatAlertDialogStyle);
                                    builder.setTitle(getString(R.string.thanks_for_your_purchase));
                                    builder.setMessage(getString(R.string.your_order_is_being_processed));
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(getString(R.string.ok), null);
                                    builder.show();

                                    LandavoApplication.getInstance().getShoppingCart().setItems(json.getItems());
                                    LandavoApplication.getInstance().getShoppingCart().setItemsCount(json.getItemsCount());
                                    // showOrder reads the order id before the next line clears it.
                                    // After that, the order id and the payment id are both reset
                                    // for the next checkout.
                                    MainNavigator.getInstance().showOrder(LandavoApplication.getInstance().getShoppingCart().getOrderId());
                                    LandavoApplication.getInstance().getShoppingCart().setOrderId(null);
                                    LandavoApplication.getInstance().getShoppingCart().setPaymentId("");
                                }
                                else
                                {
                                    LandavoApplication.getInstance().showMessage(json.getErrorMessage());
                                }

                            }

                            @Override
                            protected void onError(Request request, VolleyError error)
                            {
                                dialog.dismiss();
                                LandavoApplication.getInstance().showMessage(error.getMessage());

                            }

                            @Override
                            protected void onFinish(Request request)
                            {

                            }
                        };

                        ResponseCallback<JsonBaseLandavo> confirmPaymentCallBack =
                                new ResponseCallback<JsonBaseLandavo>()
                        {
                            @Override
                            protected void onStart(Request request)
                            {

                            }

                            // If the server accepts the confirmation, the chain continues with a
                            // cart reload. If it rejects it, the dialog is closed and the message
                            // is shown, but checkout is not cancelled; a network error, by
                            // contrast, also cancels checkout.
                            @Override
                            protected void onSuccess(Request request, JsonBaseLandavo json)
                            {
                                if (!json.isError())
                                {
                                    LandavoApplication.getInstance().getCheckoutService().reloadShoppingCart(reloadCartCallBack);
                                }
                                else
                                {
                                    dialog.dismiss();
                                    LandavoApplication.getInstance().showMessage(json.getErrorMessage());
                                }

                            }

                            @Override
                            protected void onError(Request request, VolleyError error)
                            {
                                dialog.dismiss();
                                LandavoApplication.getInstance().getShoppingCart().cancelCheckout();
                                LandavoApplication.getInstance().showMessage(error.getMessage());
                            }

                            @Override
                            protected void onFinish(Request request)
                            {
                            }
                        };


                        // Starts the chain, using the order id that checkout stored on the
                        // shopping cart.
                        LandavoApplication.getInstance().getCheckoutService().confirmPayPalPayment(LandavoApplication.getInstance().getShoppingCart().getOrderId(), payId, confirmPaymentCallBack);
                    }
                    catch (Throwable e)
                    {
                        new ErrorLogger().logError("PAYPAL: an extremely unlikely failure occurred: {}" + e.getMessage());
                    }
                }
            }
            else
            {
                // Any result other than RESULT_OK with data counts as a failed purchase: checkout
                // is cancelled and the cart is redrawn. Cancellation and invalid payment extras
                // get their own log lines.
                accountManager.onPurchaseFailed();
                LandavoApplication.getInstance().getShoppingCart().cancelCheckout();
                EventBus.getInstance().post(AppEvent.redrawShoppingCart);
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    logger.error("PAYPAL: request canceled.");
                }
                else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID)
                {
                    logger.error("PAYPAL: An invalid Payment or PayPalConfiguration was submitted.");
                }
            }
        }
        else
        {
            // For all other request codes, a result other than OK hides any loading dialog before
            // the result goes to both ActivityResultBus and ActivityResultHandler.
            if (resultCode != Activity.RESULT_OK)
            {
                EventBus.getInstance().post(AppEvent.hideLoadingDialog);
            }

            ActivityResultBus.getInstance().onActivityResult(requestCode, resultCode, data);
            ActivityResultHandler.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        logger.trace("MainViewActivity::onResume()");

        // Rebuilds the drawer at once and starts the one-minute repeat. This also makes the first
        // refreshAccount call after onCreate.
        refreshTask.run();

        // Only when the FragmentManager holds an empty, non-null list. A pending-cart flag is
        // cleared first, then the cart is shown as the top screen; otherwise the welcome screen
        // is.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() == 0)
        {
            if (LandavoApplication.getInstance().getUserSession().isShoppingCartPending())
            {
                LandavoApplication.getInstance().getUserSession().setShoppingCartPending(false);
                switchContentAnimated(new ShoppingCartFragment(), new ShoppingCartFragmentArgs(), true, true);
            }
            else
            {
                switchContentAnimated(new WelcomeFragment(), new WelcomeFragmentArgs(), true, true);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        logger.trace("MainViewActivity::onPause()");
        // Stops the periodic refresh that onResume started.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * The loading dialog is not part of the saved state, so only a flag is saved.
     * onRestoreInstanceState reads it back, with false as the default, and shows the dialog again.
     */
    @Override
    public void onSaveInstanceState(Bundle out)
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            out.putBoolean("KEY_IS_LOADING_DIALOG_VISIBLE", true);
        }
        else
        {
            out.putBoolean("KEY_IS_LOADING_DIALOG_VISIBLE", false);
        }

        super.onSaveInstanceState(out);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.getBoolean("KEY_IS_LOADING_DIALOG_VISIBLE", false))
        {
            if (loadingDialog == null)
            {
                loadingDialog = new LoadingDialog(this);
            }

            loadingDialog.show();
        }
    }

    /**
     * Queues one pop for each back-stack entry so the stack is cleared before a new TOP entry is
     * added. The pops are asynchronous and run with the pending transactions. An
     * IllegalStateException, raised when state has already been saved, is logged and the switch
     * goes on.
     */
    private void popBackStackToTop()
    {
        try
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();

            for (int i = 0; i <= count; i++)
            {
                fragmentManager.popBackStack();
            }
        }
        catch (IllegalStateException e)
        {
            logger.warn("", e);
        }
    }

    /**
     * The default switch: animated, meaning a non-top screen gets a back-stack entry.
     */
    BaseFragment switchContent(final BaseFragment fragment, FragmentArgs args, boolean asTop)
    {
        return switchContentAnimated(fragment, args, asTop, true);
    }

    /**
     * Does nothing if the fragment is already current, except for the state reset when asTop is
     * set. asTop clears the stack, adds an entry named "TOP" with a fade, and commits 400 ms later
     * on the main looper. Otherwise the commit is immediate, and only animated switches add an
     * unnamed entry. Without that entry, back cannot undo the switch. It returns currentFragment
     * as it stands on return, which changes only if setCurrentFragment ran in between.
     */
    BaseFragment switchContentAnimated(final BaseFragment fragment, FragmentArgs args, boolean asTop, boolean animated)
    {
        logger.trace("switchContentView() Switching content view, treating this view asTop={}, args={}", asTop, args);

        KeyboardUtil.getInstance().hideKeyboard(getApplicationContext());

        if (fragment != currentFragment)
        {
            if (args != null)
            {
                fragment.setArgs(args);
            }

            // Created as final because the delayed Runnable below commits it.
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (asTop)
            {
                popBackStackToTop();
                transaction.addToBackStack("TOP");
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            }
            else if (animated)
            {
                transaction.addToBackStack(null);
            }

            transaction.replace(R.id.av_content, fragment);

            if (asTop)
            {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            transaction.commit();
                        }
                        catch (IllegalStateException e)
                        {
                            logger.warn("", e);
                        }
                    }
                }, 400);

            }
            else
            {
                try
                {
                    transaction.commit();
                }
                catch (IllegalStateException e)
                {
                    logger.warn("", e);
                }
            }

            try
            {
                // For an asTop switch this runs before the delayed commit, so it only flushes the
                // queued pops. The new fragment arrives about 400 ms later.
                getSupportFragmentManager().executePendingTransactions();
            }
            catch(NullPointerException e)
            {
                e.printStackTrace();
            }

        }

        if (asTop)
        {
            // Each switch to a top-level screen clears the stored view state, even when the
            // fragment was already current.
            ViewStateStore.getInstance().reset();
        }

        return currentFragment;
    }

    /**
     * The same flow as switchContentAnimated, but with a shared-element transition from view to
     * the new fragment, matched by the shared_image_transition_name string. On Lollipop and later
     * the fragment gets SharedElementTransition for enter and return and a Slide for its enter.
     * Commits are always immediate here, including asTop, and no fade animation is set.
     */
    BaseFragment switchContentShared(final BaseFragment fragment, FragmentArgs args, boolean asTop, boolean animated, View view)
    {
        logger.trace("switchContentView() Switching content view, treating this view asTop={}, args={}", asTop, args);

        KeyboardUtil.getInstance().hideKeyboard(getApplicationContext());

        if (fragment != currentFragment)
        {
            if (args != null)
            {
                fragment.setArgs(args);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Transitions for the shared element
                Transition changeTransform = new SharedElementTransition();

                Transition slideTransition = new Slide();

                fragment.setSharedElementEnterTransition(changeTransform);

                fragment.setEnterTransition(slideTransition);

                fragment.setSharedElementReturnTransition(new SharedElementTransition());
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (asTop)
            {
                popBackStackToTop();
                transaction.addToBackStack("TOP");
            }
            else if (animated)
            {
                transaction.addToBackStack(null);
            }

            transaction.addSharedElement(view, getString(R.string.shared_image_transition_name));

            transaction.replace(R.id.av_content, fragment);

            try
            {
                transaction.commit();
            }
            catch (IllegalStateException e)
            {
                logger.error("", e);
            }

            getSupportFragmentManager().executePendingTransactions();
        }

        if (asTop)
        {
            ViewStateStore.getInstance().reset();
        }

        return currentFragment;
    }

    /**
     * The same flow as switchContentAnimated, but non-top switches use vertical slide animations.
     * The last two slide animations play when the entry is popped. It does not run
     * executePendingTransactions and does not reset ViewStateStore.
     */
    BaseFragment switchContentSlide(final BaseFragment fragment, FragmentArgs args, boolean asTop, boolean animated)
    {
        logger.trace("switchContentView() Switching content view, treating this view asTop={}, args={}", asTop, args);

        KeyboardUtil.getInstance().hideKeyboard(getApplicationContext());

        if (fragment != currentFragment)
        {
            if (args != null)
            {
                fragment.setArgs(args);
            }

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (asTop)
            {
                popBackStackToTop();
                transaction.addToBackStack("TOP");
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            }
            else
            {
                if (animated)
                {
                    transaction.addToBackStack(null);
                }
                transaction.setCustomAnimations(R.anim.slide_in_from_bottom_no_fade,
                        R.anim.slide_out_to_top_no_fade, R.anim.slide_in_from_top_no_fade,
                        R.anim.slide_out_to_bottom_no_fade);
            }

            transaction.replace(R.id.av_content, fragment);

            if (asTop)
            {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            transaction.commit();
                        }
                        catch (IllegalStateException e)
                        {
                            logger.warn("", e);
                        }
                    }
                }, 400);
            }
            else
            {
                try
                {
                    transaction.commit();
                }
                catch (IllegalStateException e)
                {
                    logger.warn("", e);
                }
            }
        }

        return currentFragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean result;

        // The back key is handled on key up and sent through onBackPressed, and is reported as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            result = true;
        }
        else
        {
            result = super.onKeyUp(keyCode, event);
        }

        return result;
    }

    /**
     * Checks in priority order: an open floating menu, a visible search dialog, the current
     * fragment's own handleBackPressed, then the back stack. The "TOP" entry is never popped here:
     * with the drawer closed, back opens it; with it open, the first press shows a toast and the
     * second exits. For example, with stack [TOP, unnamed] back pops the unnamed entry; with [TOP]
     * alone back opens the drawer, then toasts, then exits.
     */
    @Override
    public void onBackPressed()
    {
        logger.trace("onBackPressed() called!");

        if (advancedMenu().isOpened())
        {
            advancedMenu().toggle(false);
        }
        else if (searchDialog != null && searchDialog.isVisible())
        {
            searchDialog.dismissAllowingStateLoss();
        }
        else if (currentFragment != null && currentFragment.handleBackPressed())
        {
            //do nothing
        }
        else
        {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

            logger.trace("onBackPressed() backStackEntryCount={}", backStackEntryCount);

            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            {
                String tag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();

                // Entries added without a name, or with any name other than "TOP", are popped
                // normally.
                if (StringUtils.isEmpty(tag) || !tag.equals("TOP"))
                {
                    try
                    {
                        getSupportFragmentManager().popBackStack();
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    if (drawerLayout.isDrawerOpen(Gravity.START))
                    {
                        if (backPressCount == 0)
                        {
                            Toast.makeText(MainViewActivity.this, getString(R.string.press_BACK_again_to_exit), Toast.LENGTH_SHORT).show();
                            backPressCount++;
                            // Returning here keeps backPressCount at 1 for the next press; every
                            // other path below resets it.
                            return;
                        }
                        else
                        {
                            // The task is moved to the background and then the activity finishes.
                            moveTaskToBack(true);
                            finish();
                        }
                    }
                    else
                    {
                        drawerLayout.openDrawer(navigationView);
                    }
                }

                backPressCount = 0;
            }
            else
            {
                // just exit app when there is no fragments on stack
                backPressCount = 0;
                // With an empty back stack, the default behavior runs, which finishes the
                // activity.
                super.onBackPressed();
            }
        }
    }

    /**
     * The outgoing fragment becomes previousFragment. currentFragment then drives the toolbar
     * title and items, back handling and the identity check in the switch methods.
     */
    public void setCurrentFragment(BaseFragment fragment)
    {
        previousFragment = currentFragment;
        currentFragment = fragment;
    }

    /**
     * In landscape, 220 dp is subtracted from the screen width. For example, 1920 px at density 2
     * gives 1920 - 440 = 1480 px. In portrait the full screen width is returned.
     */
    public int getContentWidth()
    {
        int orientation = getApplicationContext().getResources().getConfiguration().orientation;

        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(220, activity)
                : DensityUtils.getScreenWidth(activity);
    }

    /**
     * Events that arrive while the activity is started are handled by comparing enum constants.
     * finishMainActivity clears the session and restarts at StartupActivity. logInWithGoogle first
     * asks for the accounts permission. logOut signs out of Google.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(final AppEvent event)
    {
        if (event == AppEvent.showLoadingDialog)
        {
            // Showing is skipped while the activity is finishing; hiding is always done.
            if (!isFinishing())
            {
                loadingDialog.show();
            }
        }
        else if (event == AppEvent.hideLoadingDialog)
        {
            loadingDialog.dismiss();
        }
        else if (event == AppEvent.showCriticalDialog)
        {
            ErrorUtils.forActivity(this).show();
        }
        else if (event == AppEvent.finishMainActivity)
        {
            Toast.makeText(this, getString(R.string.app_must_restart), Toast.LENGTH_SHORT).show();
            LandavoApplication.getInstance().getUserSession().clear();
            startActivity(new Intent(this, StartupActivity.class));

            finish();
        }
        else if (event == AppEvent.logInWithGoogle)
        {
            requestAccountPermission();
        }
        else if (event == AppEvent.logOut)
        {
            googleLogin.signOut();
        }
    }

    /**
     * Messages that are empty are ignored. After building the dialog, an event with the same order
     * id and an empty message is posted on the app's bus. If that event reaches this method, it is
     * ignored because its message is empty. "Show order" opens the order; "hide" just closes the
     * dialog.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onNotificationEvent(final NotificationEvent event)
    {
        logger.debug("got event from notification");
        logger.debug("{}", event);

        if (!StringUtils.isEmpty(event.getMessage()))
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getString(R.string.landavo_delivered_your_keys_smile));
            builder.setMessage(event.getMessage());

            builder.setPositiveButton(getString(R.string.show_order), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    MainNavigator.getInstance().showOrder(event.getOrderId());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.hide), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                }
            });
            EventBus.getInstance().post(new NotificationEvent(event.getOrderId(), ""));
            builder.show();
        }
    }

    /**
     * Strings up to maxLength are returned unchanged. Longer ones keep their first maxLength - 1
     * characters plus "...". For example, a 45-character name with maxLength 40 gives its first 39
     * characters followed by three dots.
     */
    public String ellipsize(String input, int maxLength)
    {
        String ellipsis = "...";
        if (input.length() <= maxLength)
        {
            return input;
        }

        return input.substring(0, maxLength - 1) + ellipsis;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Hands the result to PermissionsManager, which calls the PermissionsResultAction
        // registered in requestAccountPermission.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Returns null until onCreate has run its layout path.
     */
    public static FloatingActionMenu advancedMenu()
    {
        return advancedMenu;
    }

    public static AppBarLayout getAppBarLayout()
    {
        return appBarLayout;
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    /**
     * Asks for GET_ACCOUNTS through PermissionsManager. When it is granted, Google sign-in starts.
     * When it is denied, a toast is shown and a failed "g+" login is logged to Answers with the
     * denied permission.
     */
    private void requestAccountPermission()
    {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.GET_ACCOUNTS},
                new PermissionsResultAction()
                {
                    @Override
                    public void onGranted()
                    {
                        googleLogin.signIn();
                    }

                    @Override
                    public void onDenied(String permission)
                    {
                        logger.error("no permission " + permission);

                        Toast.makeText(getApplicationContext(), "No permission to read account.", Toast.LENGTH_SHORT).show();
                        Answers.getInstance().logLogin(new LoginEvent().putMethod("g+").putCustomAttribute("error", "no permission " + permission).putSuccess(false));
                    }
                });
    }

    /**
     * Reads the fragment now in av_content straight from the FragmentManager, not from the
     * currentFragment field, which this local name hides. The welcome, landing-page, banner and
     * product screens get a white drawer arrow, and every other screen a black one. It is called
     * from setupDrawer, so the color is updated on every refresh.
     */
    public void updateToolbarColor()
    {
        DrawerArrowDrawable drawerArrow = this.getDrawerToggle().getDrawerArrowDrawable();

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.av_content);

        boolean hideCollapsingToolbar = false;

        if (currentFragment instanceof WelcomeFragment
                || currentFragment instanceof LandingPageViewFragmentM
                || currentFragment instanceof ProductViewFragmentM
                || currentFragment instanceof LandingPageBanner)
        {

            hideCollapsingToolbar = true;
        }

        if (hideCollapsingToolbar)
        {
            drawerArrow.setColor(Color.WHITE);
        }
        else
        {
            drawerArrow.setColor(Color.BLACK);
        }

        this.getDrawerToggle().setDrawerArrowDrawable(drawerArrow);
    }
}
