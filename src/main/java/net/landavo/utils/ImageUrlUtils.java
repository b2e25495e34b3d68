/*
 * Chooses one URL from a map of photo URLs keyed by density. The requested density is used when
 * present. Otherwise the method falls back to the highest or the lowest known density, and finally
 * to any entry. The many one-line methods all reduce to getUrl, getImageUrl or getThumbnailUrl,
 * and every path accepts a null map.
 */
package net.landavo.utils;

import java.util.Map;

/**
 * Picks a picture's address from the server's photo_urls, which give one address per screen
 * density.
 */
public class ImageUrlUtils {

    /**
     * The densities of photo_urls, lowest first, with their keys.
     */
    public enum ImageDensity {
        /**
         * The declaration order matters: getImageUrl walks it backwards and getThumbnailUrl walks
         * it forwards.
         */
        normalDensity("hdpi"),
        higherDenstity("xhdpi"),
        highestDensity("xxhdpi");

        private final String key;

        ImageDensity(String key) {
            this.key = key;
        }
    }

    /**
     * The address for the density, else the sharpest one there is.
     */
    public static String getUrl(Map<String, String> photoUrls, ImageDensity density) {
        // E.g. {hdpi: a, xhdpi: b} asked for xxhdpi falls through to getImageUrl and gives b.
        if (photoUrls != null && photoUrls.containsKey(density.key)) {
            return photoUrls.get(density.key);
        }
        return getImageUrl(photoUrls);
    }

    public static String getPhotoUrl(Map<String, String> photoUrls, ImageDensity density) {
        return getUrl(photoUrls, density);
    }

    /**
     * The sharpest address there is, else the first one; null without addresses.
     */
    public static String getImageUrl(Map<String, String> photoUrls) {
        ImageDensity[] densities = ImageDensity.values();
        // Starts from the end of the enum, so xxhdpi wins over xhdpi, which wins over hdpi.
        for (int i = densities.length - 1; i >= 0; i--) {
            if (photoUrls != null && photoUrls.containsKey(densities[i].key)) {
                return photoUrls.get(densities[i].key);
            }
        }
        return getFirstPhotoUrl(photoUrls);
    }

    public static String selectPhotoUrl(Map<String, String> photoUrls) {
        return getImageUrl(photoUrls);
    }

    public static String getMainPhotoUrl(Map<String, String> photoUrls) {
        return getImageUrl(photoUrls);
    }

    public static String toImageUrl(Map<String, String> photoUrls) {
        return getImageUrl(photoUrls);
    }

    /**
     * The smallest address there is, else the first one.
     */
    public static String getThumbnailUrl(Map<String, String> photoUrls) {
        // For the same map {hdpi: a, xhdpi: b}, this gives a.
        for (ImageDensity density : ImageDensity.values()) {
            if (photoUrls != null && photoUrls.containsKey(density.key)) {
                return photoUrls.get(density.key);
            }
        }
        return getFirstPhotoUrl(photoUrls);
    }

    public static String getFirstPhotoUrl(Map<String, String> photoUrls) {
        if (photoUrls == null || photoUrls.isEmpty()) {
            return null;
        }
        // Which entry comes first depends on the map's iteration order; keys outside the enum are
        // reached only here.
        return photoUrls.values().iterator().next();
    }
}
