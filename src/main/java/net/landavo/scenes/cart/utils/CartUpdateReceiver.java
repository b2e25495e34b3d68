/*
 * Forwards each broadcast it receives to a CartUpdateListener without reading the intent, and
 * createCartUpdateIntent builds the matching action intent for senders. If the listener is null,
 * received broadcasts are ignored.
 */
package net.landavo.scenes.cart.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CartUpdateReceiver extends BroadcastReceiver {
    private final CartUpdateListener listener;

    public interface CartUpdateListener {
        void onCartUpdated();
    }

    public CartUpdateReceiver(CartUpdateListener cartUpdateListener) {
        this.listener = cartUpdateListener;
    }

    public static Intent createCartUpdateIntent() {
        return new Intent("net.landavo.CART_UPDATE_ACTION");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.listener == null) {
            return;
        }
        this.listener.onCartUpdated();
    }
}
