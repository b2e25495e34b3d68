/*
 * Constructs compat notification builders bound to a channel ID, and platform notification
 * channels. Each method passes its arguments straight to the constructor.
 */
package net.landavo.notifications;

import android.support.v4.app.NotificationCompat;

import android.app.NotificationChannel;
import android.content.Context;

public class NotificationChannelFactory {
    public NotificationCompat.Builder createBuilder(Context context, String notificationChannel) {
        return new NotificationCompat.Builder(context, notificationChannel);
    }

    /**
     * The first argument becomes the channel ID and the second the user-visible name. The platform
     * class requires API 26, so callers check the version first.
     */
    public NotificationChannel createChannel(String name, CharSequence description, int importance) {
        return new NotificationChannel(name, description, importance);
    }
}
