/*
 * Keeps the banner id as a string in the FragmentArgs bundle. The Bundle constructor reads back
 * arguments written by the String constructor.
 */
package net.landavo.view.main.landingpage;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of a banner's landing page: the id of the banner whose categories it lists.
 */
public class BannerRequest extends FragmentArgs {
    private static final String KEY_BANNER_ID = "KEY_BANNER_ID";

    public BannerRequest(String bannerId) {
        getBundle().putString(KEY_BANNER_ID, bannerId);
    }

    public BannerRequest(Bundle arguments) {
        super(arguments);
    }

    public String getBannerId() {
        // Null when the bundle has no banner id.
        return getBundle().getString(KEY_BANNER_ID);
    }
}
