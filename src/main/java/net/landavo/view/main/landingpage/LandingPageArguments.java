/*
 * Writes the game id as an int and the root flag into the FragmentArgs bundle. The Bundle
 * constructor wraps arguments read back from a fragment, so both sides depend on these keys.
 */
package net.landavo.view.main.landingpage;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of a game's landing page: the id of the game (its category of offers) and whether
 * the page is the bottom of the back stack.
 */
public class LandingPageArguments extends FragmentArgs {
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_ROOT_PAGE = "KEY_ROOT_PAGE";

    public LandingPageArguments(int productId, boolean rootPage) {
        getBundle().putInt(KEY_PRODUCT_ID, productId);
        getBundle().putBoolean(KEY_ROOT_PAGE, rootPage);
    }

    public LandingPageArguments(Bundle arguments) {
        super(arguments);
    }

    public int getProductId() {
        // 0 when the bundle has no id.
        return getBundle().getInt(KEY_PRODUCT_ID);
    }

    public boolean isRootPage() {
        // False when the flag is absent, so a page is not the root unless this says it is.
        return getBundle().getBoolean(KEY_ROOT_PAGE);
    }
}
