// Stand-in for the velvirio uninstall SDK's message logger (no registry serves the SDK): each
// message that the SDK's push service receives is logged to logcat under the caller's tag.
package com.velvirio.uninstall.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IntentLogger {
    private final Context context;
    private final Intent intent;
    private final String tag;

    public IntentLogger(Context context, Intent intent, String tag) {
        this.context = context;
        this.intent = intent;
        this.tag = tag;
    }

    public void handle() {
        Log.d(tag, context.getPackageName() + " received " + intent.getExtras());
    }
}
