/*
 * Builds a YouTube thumbnail image URL from a watch URL's v query parameter, returning the
 * fallback when the URL is empty or has no video id.
 */
package net.landavo.utils;

import android.net.Uri;

public class YoutubeUtils {
    public static String getThumbnailUrl(String url, String fallback) {
        if (url == null || url.isEmpty()) return fallback;
        Uri uri = Uri.parse(url);
        if (uri == null) return fallback;
        // Only the v parameter is read, so short youtu.be links return the fallback.
        String youtubeId = uri.getQueryParameter("v");
        if (youtubeId == null || youtubeId.isEmpty()) return fallback;
        return String.format("https://img.youtube.com/vi/%s/maxresdefault.jpg", youtubeId);
    }
}
