package net.landavo.commonnetwork.models.inventory;

import b.c.b.a.c_2;

/**
 * JSON uses the names in c_2; for example "web" maps to LINK, not to a constant named WEB.
 */
public enum  GameCodeType {
    @c_2("text")
    TEXT("text"),
    @c_2("image")
    IMAGE("image"),
    @c_2("web")
    LINK("web");

    GameCodeType(String type){
        value = type;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
