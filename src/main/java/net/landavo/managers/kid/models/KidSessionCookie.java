/*
 * Captures an access token together with its creation time in whole seconds. It serializes both to
 * JSON with Gson, then URL-encodes the JSON as UTF-8.
 */
package net.landavo.managers.kid.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class KidSessionCookie {

    @SerializedName("accessToken")
    public final String accessToken;

    @SerializedName("createTime")
    public final long createTime;

    public KidSessionCookie(String accessToken) {
        this.accessToken = accessToken;
        // Integer division by 1000 truncates milliseconds to whole Unix seconds.
        this.createTime = System.currentTimeMillis() / 1000L;
    }

    public String toJSONString() {
        // Any exception during serialization or encoding produces null, so callers must handle a
        // null result.
        try {
            return URLEncoder.encode(new Gson().toJson(this), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
    }
}
