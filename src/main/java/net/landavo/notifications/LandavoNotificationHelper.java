/*
 * Wraps a Context to build and post notifications on three channels with fixed IDs: default, chat
 * and Firebase. Each builder comes from NotificationChannelFactory keyed by a channel ID and is
 * filled by the shared buildNotification. showNotification then posts the result through the
 * system NotificationManager. On Android O and later, createNotificationChannels must register the
 * channels before posts to those IDs can appear. On earlier versions it does nothing and the
 * channel ID has no effect.
 */
package net.landavo.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;

public class LandavoNotificationHelper extends ContextWrapper {
    private static final String TAG = "a";
    /**
     * These IDs serve both as channel IDs when registering and as builder keys when posting, so
     * the two uses must match.
     */
    private static final String NC_LANDAVO = "Landavo";
    private static final String NC_LANDAVO_CHAT = "Landavo Chat";
    private static final String NC_FIREBASE = "Firebase";
    /**
     * Fetched once in the constructor and shared by posting and channel registration.
     */
    private NotificationManager notificationManager;
    private NotificationChannelFactory channelFactory;

    public LandavoNotificationHelper(Context base) {
        super(base);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        channelFactory = new NotificationChannelFactory();
    }

    public Notification buildLandavoNotification(String title, String text, Integer icon, PendingIntent intent) {
        return buildNotification(title, text, icon, intent, NC_LANDAVO);
    }

    /**
     * Every notification gets its text and auto-cancel. Title, icon and tap intent are
     * applied only when non-null.
     */
    public Notification buildNotification(String title, String text, Integer icon, PendingIntent intent, String channel) {

        // The compat builder applies the channel ID only on O and later.
        NotificationCompat.Builder builder = channelFactory.createBuilder(this, channel);

        builder.setContentText(text);
        builder.setAutoCancel(true);

        if (title != null) builder.setContentTitle(title);
        if (icon != null) builder.setSmallIcon(icon.intValue());
        if (intent != null) builder.setContentIntent(intent);

        return builder.build();
    }

    public void createNotificationChannels() {

        // NotificationChannel exists only from API 26, so earlier versions return before any
        // channel object is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        Log.d(TAG, "Channels supported");

        List<NotificationChannel> channelList = new ArrayList<>();
        channelList.add(createChatChannel());
        channelList.add(createFirebaseChannel());
        channelList.add(createDefaultChannel());

        // Re-registering an existing ID updates its name and description instead of adding a
        // duplicate, so repeated calls don't multiply channels.
        notificationManager.createNotificationChannels(channelList);
    }

    public void showNotification(int notificationID, Notification notification) {
        // Posting with an ID that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationID, notification);
    }

    /**
     * LandavoFirebaseMessagingService builds its notifications through this method, so they land
     * on the Firebase channel.
     */
    public Notification buildFirebaseNotification(String title, String text, Integer icon, PendingIntent intent) {
        return buildNotification(title, text, icon, intent, NC_FIREBASE);
    }

    /**
     * The ID "Landavo" is used by buildLandavoNotification. Changing it means posts no longer
     * reach a registered channel.
     */
    NotificationChannel createDefaultChannel() {
        return channelFactory.createChannel(NC_LANDAVO, getString(R.string.notification_channel_default),
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    NotificationChannel createChatChannel() {
        NotificationChannel channel = channelFactory.createChannel(NC_LANDAVO_CHAT, getString(R.string.notification_channel_landavo_chat),
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setLightColor(Color.BLUE);
        // On a secure lock screen, VISIBILITY_PRIVATE shows that a notification exists but hides
        // its content.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // The values alternate wait and vibrate times in milliseconds: wait 1000, vibrate 250,
        // wait 1000, vibrate 250.
        channel.setVibrationPattern(new long[]{1000, 250, 1000, 250});

        return channel;
    }

    /**
     * Same settings as the chat channel; only the ID and description differ.
     */
    NotificationChannel createFirebaseChannel() {
        NotificationChannel channel = channelFactory.createChannel(NC_FIREBASE, getString(R.string.notification_channel_firebase),
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setVibrationPattern(new long[]{1000, 250, 1000, 250});

        return channel;
    }
}
