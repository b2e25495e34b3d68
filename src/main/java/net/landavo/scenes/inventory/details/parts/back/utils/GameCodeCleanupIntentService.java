/*
 * Deletes the stored game-code files on a worker thread. onHandleIntent clears the file manager's
 * root, which is then recreated empty. onCreate first puts the service in the foreground with
 * notification id 2.
 */
package net.landavo.scenes.inventory.details.parts.back.utils;

import android.app.IntentService;
import android.content.Intent;

import net.landavo.notifications.LandavoNotificationHelper;

public class GameCodeCleanupIntentService extends IntentService {

    public GameCodeCleanupIntentService() {
        super("GameCodeCleanupIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        startForeground(2,new LandavoNotificationHelper(this).buildLandavoNotification(null,null,null,null));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GameCodeFileManager fileManager = new GameCodeFileManager(this);
        fileManager.clearAll();
    }
}
