/*
 * Thin wrappers over Uri and Intent; the three id methods all return the same value.
 */
package net.landavo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app and reads YouTube video ids from watch links.
 */
public class UrlUtils {

    public static void openUrl(Context context, String url) {
        // Hands the link to whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when no app does.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The "v" parameter of a YouTube watch link, or null when the link has none.
     */
    public static String getYoutubeId(String url) {
        // For example, a watch link ending in ?v=abc&t=10 gives abc.
        return Uri.parse(url).getQueryParameter("v");
    }

    public static String getYoutubeVideoId(String url) {
        return getYoutubeId(url);
    }

    public static String extractVideoId(String url) {
        return getYoutubeId(url);
    }
}
