// Stand-in for Localytics' install referral receiver (Localytics' SDK, which no registry serves):
// the install referrer is logged to logcat and sent nowhere.
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Localytics", "referrer " + intent.getStringExtra("referrer"));
    }
}
