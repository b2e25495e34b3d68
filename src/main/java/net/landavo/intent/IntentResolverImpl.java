/*
 * Decides, once in the constructor, which fragment and arguments the main view starts with, by
 * matching the intent's action against the known strings in order. The first match wins, and
 * getFragment and getArgs then return the stored pair. An unknown action, or a category link whose
 * id is not a number, falls through to the welcome screen.
 */
package net.landavo.intent;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import net.landavo.view.BaseFragment;
import net.landavo.view.FragmentArgs;
import net.landavo.view.main.landingpage.BannerRequest;
import net.landavo.view.main.landingpage.LandingPageArguments;
import net.landavo.view.main.landingpage.LandingPageBanner;
import net.landavo.view.main.landingpage.LandingPageViewFragmentM;
import net.landavo.view.main.product.ProductArgs;
import net.landavo.view.main.product.ProductViewFragmentM;
import net.landavo.view.main.search.SearchArguments;
import net.landavo.view.main.search.SearchCategory;
import net.landavo.view.main.search.SearchFragment;
import net.landavo.view.main.welcome.WelcomeFragment;
import net.landavo.view.main.welcome.WelcomeFragmentArgs;

/**
 * Reads the intent that started the main view: DeepLinkResolver's actions, with the link's id among
 * the extras (DeepLinkDispatch puts the path's placeholders there), and a voice search. The category
 * page of a link is the bottom of its back stack. Anything else opens the home.
 */
public class IntentResolverImpl implements IntentResolver {

    /**
     * Both fields are set exactly once, in the constructor, and every branch sets both.
     */
    private BaseFragment fragment;
    private FragmentArgs args;

    public IntentResolverImpl(Activity activity, Intent intent) {
        String action = intent.getAction();
        // Missing extras become an empty Bundle, so every getString below returns null instead of
        // throwing.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();

        // A category link needs an id that parses as an int. For example, "42" opens category 42,
        // while "abc" or a missing id fails this test and, because none of the other actions
        // match, ends in the welcome screen.
        if ("Open category from Intent".equals(action) && isInteger(extras.getString("categoryId"))) {
            fragment = new LandingPageViewFragmentM();
            args = new LandingPageArguments(Integer.parseInt(extras.getString("categoryId")), true);
        } else if ("Open product from Intent".equals(action)) {
            fragment = new ProductViewFragmentM();
            // The product and banner ids are passed on without any check, so they are null when
            // the extra is absent.
            args = new ProductArgs(extras.getString("productId"));
        } else if ("Open banner from Intent".equals(action)) {
            fragment = new LandingPageBanner();
            args = new BannerRequest(extras.getString("bannerId"));
        } else if (Intent.ACTION_SEARCH.equals(action)) {
            fragment = new SearchFragment();
            // For a voice or keyboard search, the query text from SearchManager.QUERY is searched
            // by title.
            args = new SearchArguments(SearchCategory.title, extras.getString(SearchManager.QUERY));
        } else {
            fragment = new WelcomeFragment();
            args = new WelcomeFragmentArgs();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }

    @Override
    public FragmentArgs getArgs() {
        return args;
    }

    /**
     * parseInt throws NumberFormatException for null, an empty string and values outside the int
     * range, such as "3000000000", so all of these return false.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
