/*
 * Receives the nav-notification broadcasts and passes the carried value to the listener's cart or
 * chat callback, chosen by the type extra.
 */
package net.landavo.utils.bases.basebottom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NavNotificationReceiver extends BroadcastReceiver {
    private final NavNotificationListener listener;

    public NavNotificationReceiver(NavNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type reads as -1 and a missing value as NotificationHelper.NOT_SET (0). Types
        // other than the cart and chat types are ignored.
        final int notiType = intent.getIntExtra(NotificationHelper.NOTI_TYPE_ARG_KEY, -1);
        final int notiValue = intent.getIntExtra(NotificationHelper.NOTI_VALUE_ARG_KEY, NotificationHelper.NOT_SET);
        switch (notiType) {
            case NotificationHelper.CART_NOTIFICATION_TYPE:
                listener.onCartCount(notiValue);
                break;
            case NotificationHelper.CHAT_NOTIFICATION_TYPE:
                listener.onChatCount(notiValue);
                break;
        }
    }

    public interface NavNotificationListener {
        void onCartCount(int count);

        void onChatCount(int count);
    }
}
