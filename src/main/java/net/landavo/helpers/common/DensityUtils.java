/*
 * Converts density-independent sizes to pixels and reads the screen width, both from display
 * metrics.
 */
package net.landavo.helpers.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes in pixels.
 */
public class DensityUtils {

    /**
     * applyDimension multiplies by the display density and the cast truncates the result. For
     * example, 10 dp at a density of 2.625 gives 26.25, which becomes 26 px.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Fills a new DisplayMetrics from the activity's default display; widthPixels follows the
     * current orientation.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
