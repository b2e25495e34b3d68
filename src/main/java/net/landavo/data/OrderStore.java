/*
 * Persists one order id in the private "order_preferences" shared preferences. Each call reopens
 * the preferences, and the setter writes asynchronously through apply.
 */
package net.landavo.data;

import android.content.Context;
import android.content.SharedPreferences;

public class OrderStore {
    private final Context context;

    public OrderStore(Context context) {
        this.context = context;
    }

    public String getOrderId() {
        SharedPreferences prefs = context.getSharedPreferences(
                "order_preferences", Context.MODE_PRIVATE);

        // Returns null when no order id has been saved yet.
        return prefs.getString("order_id_preference", null);
    }

    public void setOrderId(String orderId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "order_preferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString("order_id_preference", orderId);
        prefEditor.apply();
    }
}
