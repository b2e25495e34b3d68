package net.landavo.commonnetwork.models.inventory;

import com.google.gson.annotations.SerializedName;

/**
 * JSON uses the names in @SerializedName; for example "web" maps to LINK, not to a constant named WEB.
 */
public enum  GameCodeType {
    @SerializedName("text")
    TEXT("text"),
    @SerializedName("image")
    IMAGE("image"),
    @SerializedName("web")
    LINK("web");

    GameCodeType(String type){
        value = type;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
