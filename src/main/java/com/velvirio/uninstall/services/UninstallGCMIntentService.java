/*
 * Handles the wakeful intents that UninstallGCMReceiver forwards. It passes each one to
 * IntentLogger, using the context from UninstallSdk or, when that is null, the one from
 * PrefsHelper. Work is done only when one of these two contexts is non-null.
 */
package com.velvirio.uninstall.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velvirio.uninstall.util.IntentLogger;
import com.velvirio.uninstall.util.PrefsHelper;
import com.velvirio.uninstall.UninstallSdk;
import com.velvirio.uninstall.receivers.UninstallGCMReceiver;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class UninstallGCMIntentService extends IntentService {

    /**
     * Static, so it is reassigned on every intent and shared by all instances.
     */
    private static Context appContext;
    public UninstallGCMIntentService() {
        super("UninstallGCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        appContext = UninstallSdk.getContext();
        if(appContext == null) {
            appContext = PrefsHelper.getContext();
        }

        if(appContext != null) {
            // handle() runs before completeWakefulIntent, so the logging finishes while the
            // receiver's wake lock is still held.
            new IntentLogger(appContext, intent, "UninstallGCMIntentService").handle();

            // Release the wake lock held by the receiver
            UninstallGCMReceiver.completeWakefulIntent(intent);
        }
    }
}
