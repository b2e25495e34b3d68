/*
 * Forwards each received broadcast to UninstallGCMIntentService under a wake lock, after
 * initialising PrefsHelper with the receiving context. A null context ends handling at once, so no
 * service is started and no wake lock is taken.
 */
package com.velvirio.uninstall.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.velvirio.uninstall.util.PrefsHelper;
import com.velvirio.uninstall.services.UninstallGCMIntentService;

public class UninstallGCMReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context != null)PrefsHelper.init(context); else return;

        // Explicitly specify that UninstallGCMIntentService will handle the intent.
       startWakefulService(context, intent
                .setComponent(new ComponentName(context.getPackageName(),
                        UninstallGCMIntentService.class.getName())));
    }
}
