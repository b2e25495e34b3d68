/*
 * Each pop method returns null when its key is absent. Deletion goes through apply, so it reaches
 * disk asynchronously.
 */
package net.landavo.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import net.landavo.commonnetwork.models.OldToken;

/**
 * Reads values from the "landavo_state" preferences and deletes each one once read.
 */
public class LegacyStateStore {
    private final SharedPreferences prefs;

    public LegacyStateStore(Context applicationContext) {
        prefs = applicationContext.getSharedPreferences(
                "landavo_state", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        if (!prefs.contains(key))
            return null;
        return prefs.getString(key, null);
    }

    private void removeKey(String key) {
        if (!prefs.contains(key))
            return;
        prefs.edit().remove(key).apply();
    }

    public String popCurrency() {
        String value = getString("KEY_CURRENCY");
        removeKey("KEY_CURRENCY");
        return value;
    }

    public OldToken popKidToken() {
        String tokenStr = getString("kid_token");
        if (tokenStr == null)
            return null;

        // The key is removed before parsing, so a malformed token is still deleted, and this call
        // and every later one return null.
        removeKey("kid_token");

        try {
            return new Gson().fromJson(tokenStr, OldToken.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
