// Stand-in for the velvirio uninstall SDK's preferences helper (no registry serves the SDK): the
// SDK's push token and the one its sync service holds, in the preferences file "PrefsHelper" that
// UninstallInstanceIdService clears.
package com.velvirio.uninstall.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.velvirio.uninstall.services.GCMInformService;

import java.io.IOException;

public final class PrefsHelper {
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_SYNCED_TOKEN = "synced_token";

    private static Context context;

    private PrefsHelper() {
    }

    /**
     * Keeps the application context for the SDK's services, which can start without one.
     */
    public static void init(Context context) {
        PrefsHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The SDK's client is the app, named by its package.
     */
    public static String getClientId(Context context) {
        return context.getPackageName();
    }

    public static void saveSyncedToken(Context context, String token) {
        preferences(context).edit().putString(KEY_SYNCED_TOKEN, token).apply();
    }

    /**
     * Takes a new push token when none is stored, and has GCMInformService send it when the sync
     * service does not hold it yet.
     */
    public static void refreshToken(Context context) {
        SharedPreferences preferences = preferences(context);
        String token = preferences.getString(KEY_REGISTRATION_ID, "");
        if (token.isEmpty()) {
            try {
                token = InstanceID.getInstance(context).getToken(getClientId(context), "GCM");
            } catch (IOException e) {
                Log.w("PrefsHelper", "no push token", e);
                return;
            }
            preferences.edit().putString(KEY_REGISTRATION_ID, token).apply();
        }
        if (!token.equals(preferences.getString(KEY_SYNCED_TOKEN, null))) {
            context.startService(new Intent(context, GCMInformService.class).putExtra("gcm_id", token));
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PrefsHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }
}
