package net.landavo.managers.kid.models;

import b.c.b.a.c_2;
import b.c.b.p;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Session payload holding the access token and its creation time in epoch seconds.
 */
public class KidSessionCookie {

    @c_2("accessToken")
    public final String accessToken;

    @c_2("createTime")
    public final long createTime;

    public KidSessionCookie(String accessToken) {
        this.accessToken = accessToken;
        this.createTime = System.currentTimeMillis() / 1000L;
    }

    /**
     * Serializes to JSON and URL-encodes it as UTF-8. Returns null if either step throws.
     */
    public String toJSONString() {
        try {
            return URLEncoder.encode(new p().a(this), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
    }
}
