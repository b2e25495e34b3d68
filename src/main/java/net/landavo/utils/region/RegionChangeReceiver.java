/*
 * Broadcast receiver that calls its listener for every intent it gets and builds the intent with
 * the region action. It does not check the action, so the filter it is registered with decides
 * which broadcasts reach it.
 */
package net.landavo.utils.region;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RegionChangeReceiver extends BroadcastReceiver {

    private final RegionChangeListener listener;

    public RegionChangeReceiver(RegionChangeListener listener) {
        this.listener = listener;
    }

    public static Intent createRegionIntent() {
        return new Intent("net.landavo.REGION_ACTION");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onRegionChanged();
    }

    //region listener
    public interface RegionChangeListener {
        void onRegionChanged();
    }
    //endregion
}
