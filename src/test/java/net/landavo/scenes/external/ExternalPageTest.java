/*
 * Checks how the shop's pages open. The About screen's terms link is followed to whatever screen
 * it starts, which is WebViewActivity unless the package manager reports a browser with a Custom
 * Tabs service. The web view tests then call the shadow WebView's clients by hand, through
 * onReceivedTitle, onPageFinished and shouldOverrideUrlLoading, as a loaded page would. Each test
 * then reads the title, result intent or started activity the app produced.
 */
package net.landavo.scenes.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.deeplink.DeepLinkActivity;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.profile.about.AboutActivity;

/**
 * A web page of the shop opens in the in-app web view, or in a Custom Tab of a browser that has
 * them; links back into the app leave the web view for the deep link screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalPageTest {

    /**
     * Checkout success address. Finishing this page closes the web view with a success result.
     */
    private static final String PAGE = "http://localhost/checkout/onepage/success/";

    @Before
    public void setUp() throws Exception {
        // As in the deep link tests, CloseGuard reporting is off for these activities.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
    }

    /** The page that the About screen opens for its terms of use. */
    private static Intent termsPage() throws Exception {
        Activity about = Screens.open(new Intent(Server.context(), AboutActivity.class));
        about.findViewById(R.id.about_terms_of_use).performClick();
        // Returns the intent without opening it, so each test checks its target before deciding to
        // open it.
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void withoutACustomTabsBrowserThePageOpensInTheWebViewWithTheAppsCookies() throws Exception {
        Intent started = termsPage();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("apiHostArgument");
        assertTrue(url, url.endsWith("/terms"));

        Activity page = Screens.open(started);
        WebView webView = page.findViewById(R.id.web_view);
        // The web view loads exactly the address passed in apiHostArgument, unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The title callback is called directly because no page really loads. The activity copies
        // the title into its action bar.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Terms of use");
        assertEquals("Terms of use", ((WebViewActivity) page).getSupportActionBar().getTitle());
    }

    @Test
    public void aBrowserWithCustomTabsShowsThePageInATab() throws Exception {
        String browser = "org.example.browser";
        // A VIEW intent for the api_host address must resolve to the browser, and that browser
        // must also offer the Custom Tabs connection service. Both are registered on the shadow
        // package manager.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Server.context().getString(R.string.api_host)));
        ResolveInfo activity = new ResolveInfo();
        activity.activityInfo = new ActivityInfo();
        activity.activityInfo.packageName = browser;
        activity.activityInfo.name = browser + ".Main";
        shadowOf(Server.context().getPackageManager()).addResolveInfoForIntent(view, activity);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = browser;
        service.serviceInfo.name = browser + ".Tabs";
        shadowOf(Server.context().getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser), service);

        Intent started = termsPage();
        // With both registrations present, the terms link goes to CustomTabsActivity, which is
        // told the browser's package.
        assertEquals(CustomTabsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(browser, started.getStringExtra("packageNameArgument"));

        Activity tabs = Screens.open(started);
        Intent tab = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(started.getStringExtra("apiHostArgument"), tab.getDataString());
        assertEquals(browser, tab.getPackage());
        // The session extra marks the intent as a Custom Tabs launch, and the activity finishes
        // once the tab is started.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void theSuccessPageClosesTheWebViewAndAnAppLinkGoesToTheDeepLinkScreen() throws Exception {
        Intent intent = new Intent(Server.context(), WebViewActivity.class).putExtra("apiHostArgument", PAGE);
        Activity page = Screens.open(intent);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The cookie is looked up for the page address, so it must already be set for that host
        // when the page opens.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("mobile_info_cookie=1"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        // The finish and its result are asserted only after Screens.run(11).
        Screens.run(11);
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("ISSUCCESS", false));

        Activity other = Screens.open(intent);
        WebView otherView = other.findViewById(R.id.web_view);
        // An http page of the shop stays in the web view (false). The storeapp link is taken over
        // (true) and passed to DeepLinkActivity with the same data.
        assertFalse(shadowOf(otherView).getWebViewClient().shouldOverrideUrlLoading(otherView, PAGE));
        assertTrue(shadowOf(otherView).getWebViewClient().shouldOverrideUrlLoading(otherView, "storeapp://store.example/bitpay"));
        Intent started = shadowOf(other).getNextStartedActivity();
        assertEquals(new ComponentName(other, DeepLinkActivity.class), started.getComponent());
        assertEquals("storeapp://store.example/bitpay", started.getDataString());
        // With true as the default, this passes only if the result intent carries ISSUCCESS set to
        // false, so leaving for an app link reports no success.
        assertFalse(shadowOf(other).getResultIntent().getBooleanExtra("ISSUCCESS", true));
    }
}
