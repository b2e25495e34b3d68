/*
 * Connects each view field of a SettingsFragment to its widget in an inflated layout, and later
 * clears those fields. The constructor looks up every id in the source view and stores the typed
 * result directly on the fragment's fields, so it must run after that layout exists. unbind then
 * nulls the same fields and drops the target reference. The target field is the only state kept,
 * and it decides whether unbind may still run.
 */
package net.landavo.view.main.settings;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. The constructor sets it, and unbind nulls it so that a
     * second call can be detected.
     */
    private SettingsFragment target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the named class,
     * and the quoted text names the field in that error. A layout change that removes or retypes
     * one of these ids therefore fails here, not later as a null or cast error inside the
     * fragment.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.settings_main_scrollview, "field 'mScrollView'", NestedScrollView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.settings_main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mMyOrders = Utils.findRequiredViewAsType(source, R.id.settings_menu_orders, "field 'mMyOrders'", TextView.class);
        target.mMyOffers = Utils.findRequiredViewAsType(source, R.id.settings_menu_offers, "field 'mMyOffers'", TextView.class);
        target.mGamesLibrary = Utils.findRequiredViewAsType(source, R.id.settings_menu_games_library, "field 'mGamesLibrary'", TextView.class);
        target.mAddressBookMenu = Utils.findRequiredViewAsType(source, R.id.settings_menu_addressbook, "field 'mAddressBookMenu'", TextView.class);
        target.mNewsletterMenu = Utils.findRequiredViewAsType(source, R.id.settings_menu_newsletter, "field 'mNewsletterMenu'", TextView.class);
        target.mAccountInformationMenu = Utils.findRequiredViewAsType(source, R.id.settings_menu_information, "field 'mAccountInformationMenu'", TextView.class);
        // The newsletter and account-information sections each bind a FrameLayout for their
        // options, a RelativeLayout header row and an ImageView arrow, matched by id.
        target.mNewsletterOptions = Utils.findRequiredViewAsType(source, R.id.settings_newsletter_fragment, "field 'mNewsletterOptions'", FrameLayout.class);
        target.mAccountInformationOptions = Utils.findRequiredViewAsType(source, R.id.settings_menu_information_fragment, "field 'mAccountInformationOptions'", FrameLayout.class);
        target.mNewsletterHeaderLayout = Utils.findRequiredViewAsType(source, R.id.settings_newsletter_header, "field 'mNewsletterHeaderLayout'", RelativeLayout.class);
        target.mAccountInformationHeaderLayout = Utils.findRequiredViewAsType(source, R.id.settings_menu_information_header, "field 'mAccountInformationHeaderLayout'", RelativeLayout.class);
        target.mNewsletterHeaderLayoutArrow = Utils.findRequiredViewAsType(source, R.id.settings_newsletter_header_arrow, "field 'mNewsletterHeaderLayoutArrow'", ImageView.class);
        target.mAccountInformationHeaderLayoutArrow = Utils.findRequiredViewAsType(source, R.id.settings_menu_information_header_arrow, "field 'mAccountInformationHeaderLayoutArrow'", ImageView.class);
        // The language and currency sections follow the same pattern, but hold their entries in a
        // TableLayout instead of a FrameLayout.
        target.mLanguageMenu = Utils.findRequiredViewAsType(source, R.id.settings_language, "field 'mLanguageMenu'", TextView.class);
        target.mCurrencyMenu = Utils.findRequiredViewAsType(source, R.id.settings_currency, "field 'mCurrencyMenu'", TextView.class);
        target.mCurrencyTable = Utils.findRequiredViewAsType(source, R.id.settings_currency_table, "field 'mCurrencyTable'", TableLayout.class);
        target.mLanguageTable = Utils.findRequiredViewAsType(source, R.id.settings_language_table, "field 'mLanguageTable'", TableLayout.class);
        target.mCurrencyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.settings_currency_header, "field 'mCurrencyHeaderLayout'", RelativeLayout.class);
        target.mLanguageHeaderLayout = Utils.findRequiredViewAsType(source, R.id.settings_language_header, "field 'mLanguageHeaderLayout'", RelativeLayout.class);
        target.mCurrencyHeaderLayoutArrow = Utils.findRequiredViewAsType(source, R.id.settings_currency_header_arrow, "field 'mCurrencyHeaderLayoutArrow'", ImageView.class);
        target.mLanguageHeaderLayoutArrow = Utils.findRequiredViewAsType(source, R.id.settings_language_header_arrow, "field 'mLanguageHeaderLayoutArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the view fields below can still
        // be reached through it.
        SettingsFragment target = this.target;
        // A second unbind call finds null here and throws, so each binding may be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the fragment's references to the old view tree, so any fragment code that
        // touches these fields after unbind sees null.
        target.mScrollView = null;
        target.mMainLayout = null;
        target.mMyOrders = null;
        target.mMyOffers = null;
        target.mGamesLibrary = null;
        target.mAddressBookMenu = null;
        target.mNewsletterMenu = null;
        target.mAccountInformationMenu = null;
        target.mNewsletterOptions = null;
        target.mAccountInformationOptions = null;
        target.mNewsletterHeaderLayout = null;
        target.mAccountInformationHeaderLayout = null;
        target.mNewsletterHeaderLayoutArrow = null;
        target.mAccountInformationHeaderLayoutArrow = null;
        target.mLanguageMenu = null;
        target.mCurrencyMenu = null;
        target.mCurrencyTable = null;
        target.mLanguageTable = null;
        target.mCurrencyHeaderLayout = null;
        target.mLanguageHeaderLayout = null;
        target.mCurrencyHeaderLayoutArrow = null;
        target.mLanguageHeaderLayoutArrow = null;
    }
}
