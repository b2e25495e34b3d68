// Stand-in for Localytics' GCM listener service (Localytics' SDK and Play services' GCM, which no
// registry serves): no push server reaches this machine, so only a caller that hands it a message
// calls onMessageReceived; a Localytics message is logged, not shown.
package com.localytics.android;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
        Log.d("Localytics", "push message from " + from + ": " + data);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
