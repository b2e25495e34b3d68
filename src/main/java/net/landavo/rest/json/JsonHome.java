/*
 * Holds the home screen payload that Jackson fills from the JSON keys on each field, and lets it
 * move between Android components as a Parcelable. The parent's state is written and read before
 * this class's own fields, so it sits at the front of the parcel. Each list is preceded by a
 * presence byte so a null list and an empty list come back apart, while single objects go through
 * writeValue and readValue, which carry their own null marker. The Parcel constructor must consume
 * fields in exactly the order writeToParcel produces them.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonHome extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("first_tab")
    private JsonCategories firstTab;

    @JsonProperty("tabs")
    private ArrayList<JsonMenuTabs> tabs;

    @JsonProperty("hot_products")
    private JsonHotStuff hotProducts;

    @JsonProperty("top_banner")
    private List<JsonCategory> topBanner;

    @JsonProperty("middle_banner")
    private List<JsonCategory> middleBanner;

    @JsonProperty("platform")
    private JsonMenuTabs platform;

    @JsonProperty("genre")
    private JsonMenuTabs genres;

    /**
     * No-argument constructor Jackson can use to build the object from JSON; it passes false, the
     * value that sibling classes here name isError.
     */
    public JsonHome() {
        super(false);
    }

    /**
     * Builds a response that carries only the given error, with every content field left null.
     */
    public JsonHome(JsonLandavoError error) {
        super(error);
    }

    /**
     * Reads parent state, then firstTab, tabs, hotProducts, topBanner, middleBanner, platform and
     * genres, the same order writeToParcel writes them.
     */
    protected JsonHome(Parcel in) {
        super.readFromParcell(in);
        firstTab = (JsonCategories) in.readValue(JsonCategories.class.getClassLoader());
        // If the writer had an empty tabs list, it wrote 0x01 and then size 0, so this gives an
        // empty ArrayList; a 0x00 flag gives null and no list data is read.
        if (in.readByte() == 0x01) {
            tabs = new ArrayList<JsonMenuTabs>();
            in.readList(tabs, JsonMenuTabs.class.getClassLoader());
        } else {
            tabs = null;
        }
        hotProducts = (JsonHotStuff) in.readValue(JsonHotStuff.class.getClassLoader());
        if (in.readByte() == 0x01) {
            topBanner = new ArrayList<JsonCategory>();
            in.readList(topBanner, JsonCategory.class.getClassLoader());
        } else {
            topBanner = null;
        }
        if (in.readByte() == 0x01) {
            middleBanner = new ArrayList<JsonCategory>();
            in.readList(middleBanner, JsonCategory.class.getClassLoader());
        } else {
            middleBanner = null;
        }
        platform = (JsonMenuTabs) in.readValue(JsonMenuTabs.class.getClassLoader());
        genres = (JsonMenuTabs) in.readValue(JsonMenuTabs.class.getClassLoader());
    }

    /**
     * Parcelable needs this static field, and the platform looks it up by name to recreate
     * instances.
     */
    public static final Creator<JsonHome> CREATOR = new Creator<JsonHome>() {
        @Override
        public JsonHome createFromParcel(Parcel in) {
            return new JsonHome(in);
        }

        @Override
        public JsonHome[] newArray(int size) {
            return new JsonHome[size];
        }
    };

    /**
     * Adding, removing or reordering a field here must be mirrored in the Parcel constructor, or
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // writeValue stores a type tag ahead of the object, and a null firstTab is written as a
        // null tag that readValue turns back into null.
        dest.writeValue(firstTab);
        if (tabs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tabs);
        }
        dest.writeValue(hotProducts);
        if (topBanner == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(topBanner);
        }
        if (middleBanner == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(middleBanner);
        }
        dest.writeValue(platform);
        dest.writeValue(genres);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JsonCategories getFirstTab() {
        return firstTab;
    }

    public void setFirstTab(JsonCategories firstTab) {
        this.firstTab = firstTab;
    }

    public JsonMenuTabs getGenres() {
        return genres;
    }

    public void setGenres(JsonMenuTabs genres) {
        this.genres = genres;
    }

    public JsonHotStuff getHotProducts() {
        return hotProducts;
    }

    public void setHotProducts(JsonHotStuff hotProducts) {
        this.hotProducts = hotProducts;
    }

    public List<JsonCategory> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(List<JsonCategory> topBanner) {
        this.topBanner = topBanner;
    }

    public List<JsonCategory> getMiddleBanner() {
        return middleBanner;
    }

    public void setMiddleBanner(List<JsonCategory> middleBanner) {
        this.middleBanner = middleBanner;
    }


    public JsonMenuTabs getPlatform() {
        return platform;
    }

    public void setPlatform(JsonMenuTabs platform) {
        this.platform = platform;
    }

    public ArrayList<JsonMenuTabs> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<JsonMenuTabs> tabs) {
        this.tabs = tabs;
    }
}
