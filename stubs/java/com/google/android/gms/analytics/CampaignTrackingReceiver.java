// Stand-in for Google Analytics' install campaign receiver (play-services-analytics), which no
// registry serves: the install referrer is logged to logcat and sent nowhere.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CampaignTracking", "referrer " + intent.getStringExtra("referrer"));
    }
}
