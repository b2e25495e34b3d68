// Stand-in for Twitter Kit's sign-in (Twitter Kit is no longer served by any registry): a sign-in
// service that always refuses, since Twitter's sign-in can't be reached here.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /**
     * Reports failure at once, before authorize returns, where Twitter Kit opens a sign-in screen
     * and calls back later.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /**
     * No sign-in screen is started, so no result is Twitter's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
