/*
 * Background service that wipes all stored ticket attachments. onCreate moves it to the foreground
 * with a notification built from null fields. Then each queued intent, whatever it holds, deletes
 * the attachments root and recreates it empty through AttachmentStorage.
 */
package net.landavo.scenes.contact.tickets.details.utils;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;

import net.landavo.notifications.LandavoNotificationHelper;

public class AttachmentCleanupIntentService extends IntentService {

    public AttachmentCleanupIntentService() {
        super(AttachmentCleanupIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LandavoNotificationHelper notificationHelper = new LandavoNotificationHelper(this);
        Notification notification = notificationHelper.buildLandavoNotification(null, null, null, null);
        startForeground(1, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AttachmentStorage storage = new AttachmentStorage(this);
        storage.clearAll();
    }
}
