package net.landavo.notifications;

import a.b.f.a.aa;

import android.app.NotificationChannel;
import android.content.Context;

/**
 * Creates notification builders and channels in one place so they can be replaced.
 */
public class NotificationChannelFactory {
    public aa.c_2 createBuilder(Context context, String notificationChannel) {
        return new aa.c_2(context, notificationChannel);
    }

    /**
     * The name is used as the channel ID. NotificationChannel requires Android O.
     */
    public NotificationChannel createChannel(String name, CharSequence description, int importance) {
        return new NotificationChannel(name, description, importance);
    }
}
