/*
 * Receives push messages and splits them by payload. A message carrying the "ll" key goes to the
 * Localytics base listener. Any other message becomes a local notification, but only when its
 * bundle has both an "id" and a "message" string. The id becomes the notification number. Tapping
 * the notification opens MainViewActivity on top of its parent activities, so Back leads up the
 * declared hierarchy instead of leaving the app.
 */
package net.landavo.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.localytics.android.GcmListenerService;

import net.landavo.R;
import net.landavo.view.main.MainViewActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandavoGcmListenerService extends GcmListenerService {

    static final Logger log = LoggerFactory.getLogger(LandavoGcmListenerService.class);

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Only the presence of the key is checked; its value is not read.
        if (data.containsKey("ll")) { // localytics specific
            super.onMessageReceived(from, data);
        }
        /* or show notification */
        else {
            try {
                String id = data.getString("id");
                String message = data.getString("message");

                // The non-short-circuit & still evaluates both sides. Both values must be non-null
                // before a notification is shown.
                if (id != null & message != null) {
                    showNotification(id, message);
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }

        }
    }

    private void showNotification(String id, String message) {
        // Uses the user's default notification sound.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_stat_landavo_ico_d)
                        .setContentTitle("Landavo")
                        .setContentText(message)
                        .setSound(soundUri)
                        .setAutoCancel(true);

        Intent resultIntent = new Intent(this, MainViewActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainViewActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, with its extras updated in place.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must parse as a decimal int. For "7", notification 7 is posted, and a later
        // message with id "7" replaces it.
        mNotificationManager.notify(Integer.parseInt(id), mBuilder.build());
    }
}
