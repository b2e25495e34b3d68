/*
 * Calls its CurrencyListener for every broadcast it receives, without reading the intent, and
 * createCurrencyIntent gives senders an intent carrying the action string. Which broadcasts arrive
 * depends on the filter used when registering it.
 */
package net.landavo.scenes.cart.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CurrencyChangeReceiver extends BroadcastReceiver {
    private final CurrencyListener listener;

    public interface CurrencyListener {
        void onCurrencyChanged();
    }

    public CurrencyChangeReceiver(CurrencyListener currencyListener) {
        this.listener = currencyListener;
    }

    public static Intent createCurrencyIntent() {
        return new Intent("net.landavo.CURRENCY_ACTION");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.listener.onCurrencyChanged();
    }
}
