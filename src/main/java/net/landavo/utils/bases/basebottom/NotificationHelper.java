/*
 * Static helpers for the nav-badge broadcasts. Activities register a NavNotificationReceiver with
 * LocalBroadcastManager, so these intents stay inside the app process. Counts travel as intents
 * carrying a type and a value. Refreshes are handed to NotificationsCountIntentService, optionally
 * with refresher ids to skip.
 */
package net.landavo.utils.bases.basebottom;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import net.landavo.session.AppState;

public class NotificationHelper {
    public static NavNotificationReceiver registerReceiver(final BaseBottomActivity activity) {
        final NavNotificationReceiver receiver = new NavNotificationReceiver(activity);
        final IntentFilter filter = new android.content.IntentFilter(NAV_NOTIFICATION_INTENT);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * Passes no exclusions, so both the cart and the tickets count are fetched.
     */
    public static void refreshNotifications(final Context context) {
        refreshExcluding(context);
    }

    public static final int NOT_SET = 0;
    /**
     * Marks a badge with no number. -Integer.MAX_VALUE equals Integer.MIN_VALUE + 1, so it never
     * collides with the MIN_VALUE marker that clears a badge.
     */
    public static final int HAS_BADGE = -Integer.MAX_VALUE;
    public static final int CART_NOTIFICATION_TYPE = 612;
    public static final int CHAT_NOTIFICATION_TYPE = 615;
    static final String NOTI_TYPE_ARG_KEY = "noti_type";
    static final String NOTI_VALUE_ARG_KEY = "noti_value";
    private static final String NAV_NOTIFICATION_INTENT = "net.landavo.NAV_NOTIFICATION";

    /**
     * Gives the tab for this type a number-less badge.
     */
    public static void sendNotification(final Context context, final int type) {
        broadcastNotification(context, type, HAS_BADGE);
    }

    public static void broadcastNotification(final Context context, final int type, final int value) {
        final Intent intent = new Intent(NAV_NOTIFICATION_INTENT);
        intent.putExtra(NOTI_TYPE_ARG_KEY, type);
        intent.putExtra(NOTI_VALUE_ARG_KEY, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Each refresher id passed here is skipped by the service. For example, refreshExcludingCart
     * passes REFRESHER_CART, so only tickets are fetched.
     */
    static void refreshExcluding(final Context context, Integer... refreshers) {
        NotificationsCountIntentService.startRefresh(context, refreshers);
    }

    public static void unregisterReceiver(BaseBottomActivity cartAct, NavNotificationReceiver receiver) {
        LocalBroadcastManager.getInstance(cartAct).unregisterReceiver(receiver);
    }

    public static void refreshExcludingCart(Context context) {
        refreshExcluding(context, NotificationsCountIntentService.REFRESHER_CART);
    }

    public static void refreshExcludingTickets(Context context) {
        refreshExcluding(context, NotificationsCountIntentService.REFRESHER_TICKETS);
    }

    /**
     * Broadcasts 0 for both types and sets the stored active-ticket count to 0.
     */
    public static void clearAllNotifications(Context context) {
        NotificationHelper.broadcastNotification(context, NotificationHelper.CART_NOTIFICATION_TYPE, 0);
        NotificationHelper.broadcastNotification(context, NotificationHelper.CHAT_NOTIFICATION_TYPE, 0);
        final AppState appState = new AppState(context);
        appState.setActiveTickets(0);
    }
}
