// Stand-in for Twitter Kit's session (Twitter Kit is no longer served by any registry): the
// stand-in sign-in always refuses, so no session is made here.
package com.twitter.sdk.android.core;

public class TwitterSession {
    /**
     * Never assigned, so getAuthToken always returns null here; a Twitter Kit session returns the
     * token it was built with.
     */
    private TwitterAuthToken authToken;

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
