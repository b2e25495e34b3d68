// Stand-in for the velvirio uninstall SDK's install referrer receiver (no registry serves the SDK):
// the install referrer is logged to logcat and sent nowhere.
package com.velvirio.uninstall.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ReferrerHandler", "referrer " + intent.getStringExtra("referrer"));
    }
}
