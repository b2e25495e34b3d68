package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

/**
 * One image or video of a product's gallery.
 */
public class MediaItem {
    @SerializedName("url")
    private String url;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
