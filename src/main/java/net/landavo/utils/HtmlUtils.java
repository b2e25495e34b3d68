/*
 * Parses HTML into styled text, using the overload that takes a mode on Android N and later and
 * the older one-argument call before that.
 */
package net.landavo.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Text with simple HTML markup (bold, colours, line breaks) for text views.
 */
public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
