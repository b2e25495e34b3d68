/*
 * Fans one install-referrer broadcast out to Google Analytics, the uninstall SDK's ReferrerHandler
 * and Localytics, in that order. Each gets the same context and intent, so an exception thrown by
 * one receiver skips the ones after it.
 */
package net.landavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.localytics.android.ReferralReceiver;
import com.velvirio.uninstall.receivers.ReferrerHandler;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CampaignTrackingReceiver googleAnalyticsReceiver = new CampaignTrackingReceiver();
        googleAnalyticsReceiver.onReceive(context, intent);

        ReferrerHandler referrerReceiver = new ReferrerHandler();
        referrerReceiver.onReceive(context, intent);

        // localytics
        ReferralReceiver localyticsReceiver = new ReferralReceiver();
        localyticsReceiver.onReceive(context, intent);
    }
}
