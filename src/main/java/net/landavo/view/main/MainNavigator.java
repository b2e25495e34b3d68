/*
 * Holds the MainViewActivity and turns each request into one of three moves: pushing a fragment
 * with its arguments (open), starting the back stack anew with it (openAsTop), or opening a page
 * of the shop's web host in the browser. All fragment moves go through the activity's
 * switchContent, whose third argument says whether the screen is a new top. Going back pops the
 * activity's fragment manager. Many methods are other names for the same move, so both names end
 * in one place. Messages show as long toasts on the activity.
 */
package net.landavo.view.main;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import net.landavo.R;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.utils.UrlUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.FragmentArgs;
import net.landavo.view.main.advancedsearch.AdvancedSearchFilterSettingsViewFragment;
import net.landavo.view.main.advancedsearch.AdvancedSearchSortViewFragment;
import net.landavo.view.main.c2c.createoffer.C2COfferArgs;
import net.landavo.view.main.c2c.createoffer.NewC2COfferPreviewViewFragment;
import net.landavo.view.main.c2c.createoffer.NewC2COfferSearchFragment;
import net.landavo.view.main.c2c.dashboard.C2CDashboardFragment;
import net.landavo.view.main.c2c.edit.C2COfferEditArguments;
import net.landavo.view.main.c2c.edit.C2COfferEditFragment;
import net.landavo.view.main.c2c.stock.C2COfferStockArguments;
import net.landavo.view.main.c2c.stock.C2COfferStockFragment;
import net.landavo.view.main.c2cingame.C2CNewInGameFragment;
import net.landavo.view.main.customersupport.details.TicketDetailsArguments;
import net.landavo.view.main.customersupport.details.TicketDetailsFragment;
import net.landavo.view.main.customersupport.main.TicketViewPager;
import net.landavo.view.main.feellucky.FeelLuckyFragment;
import net.landavo.view.main.giftcard.GiftCardRedeemFragment;
import net.landavo.view.main.giftcard.GiftCardView;
import net.landavo.view.main.landingpage.BannerRequest;
import net.landavo.view.main.landingpage.LandingPageArguments;
import net.landavo.view.main.landingpage.LandingPageBanner;
import net.landavo.view.main.landingpage.LandingPageViewFragmentM;
import net.landavo.view.main.login.LoginArguments;
import net.landavo.view.main.login.LoginView;
import net.landavo.view.main.product.ProductArgs;
import net.landavo.view.main.praiseandcriticism.PraiseAndCriticismViewFragment;
import net.landavo.view.main.product.ProductViewFragmentM;
import net.landavo.view.main.search.SearchArguments;
import net.landavo.view.main.search.SearchCategory;
import net.landavo.view.main.search.SearchFragment;
import net.landavo.view.main.settings.SettingsFragment;
import net.landavo.view.main.shoppingcart.ShoppingCartFragment;
import net.landavo.view.main.shoppingcart.ShoppingCartFragmentArgs;
import net.landavo.view.main.welcome.WelcomeFragment;
import net.landavo.view.main.welcome.WelcomeFragmentArgs;
import net.landavo.skins.SkinsSortFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens the screens of the main view: each call swaps the named fragment, with its arguments, into
 * MainViewActivity's content. A screen "as top" starts the back stack anew (home, dashboard);
 * the others are pushed on it. The shop's pages that the app has no screen for (sign-up, orders,
 * games library, address book, a new support ticket, a ticket's reply) open in the browser.
 */
public class MainNavigator
{
    private static final Logger logger = LoggerFactory.getLogger(MainNavigator.class);

    /**
     * Set by init and replaced by each later init, so it points at the most recent main activity.
     */
    private static MainNavigator instance;

    /**
     * Every move needs this activity: its fragment manager, its content and its strings.
     */
    private final MainViewActivity activity;

    private MainNavigator(MainViewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * MainViewActivity makes the navigator its own on create; null before the main view exists.
     */
    public static void init(MainViewActivity activity)
    {
        instance = new MainNavigator(activity);
    }

    public static MainNavigator getInstance()
    {
        return instance;
    }

    public int getScreenWidth()
    {
        return DensityUtils.getScreenWidth(activity);
    }

    private void open(BaseFragment fragment, FragmentArgs args)
    {
        // false means the screen is pushed above the current one, and back returns to the current
        // one.
        activity.switchContent(fragment, args, false);
    }

    private void openAsTop(BaseFragment fragment, FragmentArgs args)
    {
        activity.switchContent(fragment, args, true);
    }

    private void openInBrowser(String path)
    {
        // The shop's web host, as the program's About screen names it.
        UrlUtils.openUrl(activity, "https://" + activity.getString(R.string.web_host) + "/" + path);
    }

    // ---- going back

    public void goBack()
    {
        goBack(false);
    }

    /**
     * One screen back, or back to the top of the stack.
     */
    public void goBack(boolean toTop)
    {
        if (toTop)
        {
            popBackStackToTop();
        }
        else
        {
            // Pops only the latest back stack entry; the fragment manager does this
            // asynchronously, not before this call returns.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Another name for one screen back.
     */
    public void navigateBack()
    {
        goBack(false);
    }

    /**
     * Back to the screen that was opened as the top of the stack.
     */
    public void popBackStackToTop()
    {
        // Flag 0 pops every entry above the one named TOP and keeps that entry, so the screen
        // opened as top shows again. This needs a top screen's entry to carry the name TOP.
        activity.getSupportFragmentManager().popBackStack("TOP", 0);
    }

    // ---- main view

    public void showHome()
    {
        // Home always starts the back stack anew, with fresh empty arguments.
        openAsTop(new WelcomeFragment(), new WelcomeFragmentArgs());
    }

    /**
     * Reloads both the menu and the header. refreshHeader and refreshAccount both end in the
     * activity's refreshAccount.
     */
    public void refresh()
    {
        refreshMenu();
        refreshHeader();
    }

    public void refreshMenu()
    {
        activity.refresh();
    }

    public void refreshHeader()
    {
        activity.refreshAccount();
    }

    public void refreshAccount()
    {
        activity.refreshAccount();
    }

    public void onUserLoggedIn()
    {
        // A login changes both the menu and the header, so both are refreshed.
        refresh();
    }

    /**
     * The header shows the account's balance.
     */
    public void onBalanceAdded()
    {
        refreshHeader();
    }

    // ---- messages and errors

    public void showMessage(String message)
    {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The message of an error reply; the generic one when the reply has none.
     */
    public void showError(String message, int code)
    {
        // The code only reaches the log; the user sees just the message.
        logger.warn("showError() code={}, message={}", code, message);
        // isEmpty covers both null and an empty string.
        showMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.oops_something_happened) : message);
    }

    public void showErrorMessage(String message, int code)
    {
        showError(message, code);
    }

    /**
     * A request that got no reply: a time-out or no connection, or else a failed communication.
     */
    public void showError(VolleyError error)
    {
        logger.warn("showError()", error);

        // Checked in this order. Any other VolleyError, including a server reply with an error
        // status, gets the generic communication message.
        if (error instanceof TimeoutError)
        {
            showMessage(activity.getString(R.string.server_response_timeout));
        }
        else if (error instanceof NoConnectionError)
        {
            showMessage(activity.getString(R.string.older_no_connection));
        }
        else
        {
            showMessage(activity.getString(R.string.an_error_occurred_while_communicating_with_the_server));
        }
    }

    /**
     * showRequestError and handleRequestError are other names for showError(VolleyError).
     */
    public void showRequestError(VolleyError error)
    {
        showError(error);
    }

    public void handleRequestError(VolleyError error)
    {
        showError(error);
    }

    // ---- catalogue

    public void openCategory(int categoryId)
    {
        open(new LandingPageViewFragmentM(), new LandingPageArguments(categoryId, false));
    }

    public void openProduct(String productId)
    {
        open(new ProductViewFragmentM(), new ProductArgs(productId));
    }

    public void openBanner(String bannerId)
    {
        // A banner's page takes its id as a BannerRequest, which serves as the page's arguments.
        open(new LandingPageBanner(), new BannerRequest(bannerId));
    }

    public void openSearch(SearchCategory category, String query)
    {
        openSearch(category, query, false);
    }

    /**
     * With replace, the results start the back stack anew, so that the old results and the sort
     * or filter screen above them go.
     */
    public void openSearch(SearchCategory category, String query, boolean replace)
    {
        // replace is passed on as switchContent's as-top flag.
        activity.switchContent(new SearchFragment(), new SearchArguments(category, query), replace);
    }

    /**
     * The same results screen, opened from a filter with its type, value and page instead of from
     * a category.
     */
    public void openFilteredSearch(String query, String filterType, String filterValue, int page, boolean replace)
    {
        activity.switchContent(new SearchFragment(), new SearchArguments(query, filterType, filterValue, page), replace);
    }

    public void openSortScreen()
    {
        // null means these screens open with no arguments.
        open(new AdvancedSearchSortViewFragment(), null);
    }

    public void openFilterScreen()
    {
        open(new AdvancedSearchFilterSettingsViewFragment(), null);
    }

    public void showSearchFilters(boolean asTop)
    {
        // The filter screen of openFilterScreen, except that the caller chooses whether it starts
        // the back stack anew.
        activity.switchContent(new AdvancedSearchFilterSettingsViewFragment(), null, asTop);
    }

    /**
     * The drawer's game picked by chance.
     */
    public void showFeelLucky()
    {
        openAsTop(new FeelLuckyFragment(), null);
    }

    public void showSkinsFilters()
    {
        open(new SkinsSortFragment(), null);
    }

    // ---- account, cart

    public void openLogin(boolean returnBack)
    {
        open(new LoginView(), new LoginArguments(returnBack));
    }

    public void showLogin(boolean returnBack)
    {
        openLogin(returnBack);
    }

    public void showSignUp()
    {
        openInBrowser("customer/account/create/");
    }

    public void showSettings()
    {
        openAsTop(new SettingsFragment(), null);
    }

    public void showGiftCards()
    {
        openAsTop(new GiftCardView(), null);
    }

    public void showShoppingCart()
    {
        // The cart gets fresh empty arguments, unlike the screens that are opened with null.
        open(new ShoppingCartFragment(), new ShoppingCartFragmentArgs());
    }

    public void showGiftCardRedeem()
    {
        open(new GiftCardRedeemFragment(), null);
    }

    public void showAddressBook()
    {
        openInBrowser("customer/address/");
    }

    public void showOrders()
    {
        openInBrowser("sales/order/history/");
    }

    public void showOrder(String orderId)
    {
        // orderId goes into the path as given, without escaping; showOrderDetails opens the same
        // page.
        openInBrowser("sales/order/view/order_id/" + orderId + "/");
    }

    public void showOrderDetails(String orderId)
    {
        showOrder(orderId);
    }

    public void showGamesLibrary()
    {
        openInBrowser("customer/account/library/");
    }

    // ---- customer support

    public void showTickets()
    {
        // Like settings and gift cards, the ticket list and the feedback screen start the back
        // stack anew.
        openAsTop(new TicketViewPager(), null);
    }

    public void showFeedback()
    {
        openAsTop(new PraiseAndCriticismViewFragment(), null);
    }

    public void openTicketDetails(String ticketId)
    {
        open(new TicketDetailsFragment(), new TicketDetailsArguments(ticketId));
    }

    /**
     * The shop's form for a new ticket, about the order when one is given.
     */
    public void openNewTicket(String orderId, String title)
    {
        // With no order the general form opens; for example, order 100 gives
        // support/ticket/new/order_id/100/.
        openInBrowser(orderId == null ? "support/ticket/new/" : "support/ticket/new/order_id/" + orderId + "/");
    }

    public void openTicketReply(String internalId, String orderId, String title, boolean closeAfter)
    {
        // Only internalId goes into the path, which opens the ticket's page on the web.
        openInBrowser("support/ticket/view/ticket_id/" + internalId + "/");
    }

    // ---- C2C

    public void openDashboard(boolean asTop)
    {
        // showDashboard, showC2CDashboard, openMyOffers and showMyOffers all end here;
        // showMyOffers always opens it as a new top.
        activity.switchContent(new C2CDashboardFragment(), null, asTop);
    }

    public void showDashboard(boolean asTop)
    {
        openDashboard(asTop);
    }

    public void showC2CDashboard(boolean asTop)
    {
        openDashboard(asTop);
    }

    /**
     * The user's offers are on the dashboard.
     */
    public void openMyOffers(boolean asTop)
    {
        openDashboard(asTop);
    }

    public void showMyOffers()
    {
        openDashboard(true);
    }

    /**
     * Back to the market's offers that the screen was opened from.
     */
    public void showMarketOffers()
    {
        navigateBack();
    }

    public void openCreateOffer()
    {
        open(new NewC2COfferSearchFragment(), null);
    }

    public void openC2COfferPreview(int templateId)
    {
        // The template id travels in C2COfferArgs to the preview screen.
        open(new NewC2COfferPreviewViewFragment(), new C2COfferArgs(templateId, true));
    }

    public void openEditOffer(String offerId)
    {
        open(new C2COfferEditFragment(), new C2COfferEditArguments(offerId));
    }

    public void openOfferStock(String offerId)
    {
        open(new C2COfferStockFragment(), new C2COfferStockArguments(offerId));
    }

    public void openCreateInGameOffer()
    {
        open(new C2CNewInGameFragment(), null);
    }
}
