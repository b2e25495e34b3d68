package net.landavo.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.UUID;

import net.landavo.R;

/**
 * Turns incoming Firebase messages into local notifications on the Firebase channel.
 */
public class LandavoFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();

        // Data-only messages (no notification payload) are dropped after the data map is read.
        if (notification == null) return;

        // The "deepLink" entry becomes the intent's data URI, every other entry an extra
        Intent resultIntent = new Intent(Intent.ACTION_VIEW);
        for (Map.Entry<String, String> item : data.entrySet()) {
            if (item.getKey().equals("deepLink"))
                resultIntent.setData(Uri.parse(item.getValue()));
            else
                resultIntent.putExtra(item.getKey(), item.getValue());
        }

        // The notification ID doubles as request code, so each message keeps its own pending intent;
        // FLAG_CANCEL_CURRENT replaces any pending intent that matches, so a tap carries the newest extras.
        int notificationId = UUID.randomUUID().hashCode();
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        LandavoNotificationHelper notificationHelper = new LandavoNotificationHelper(this);
        // Passes the notification's title and body.
        Notification landavoNotification = notificationHelper.buildFirebaseNotification(notification.getTitle(), notification.getBody(),
                R.drawable.ic_inventory, pendingIntent);

        // A random ID gives each message its own notification instead of replacing the previous
        // one.
        notificationHelper.showNotification(notificationId, landavoNotification);
    }
}
