// Stand-in for Twitter Kit's OAuth token (Twitter Kit is no longer served by any registry): the
// stand-in sign-in always refuses, so no token is made here.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    /**
     * Never set in this stub, so it stays null; Twitter Kit sets its final token in the
     * constructor.
     */
    public String token;
}
