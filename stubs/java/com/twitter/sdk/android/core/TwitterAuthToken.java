// Stand-in for Twitter Kit's OAuth token (Twitter Kit is no longer served by any registry).
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }
}
