/*
 * Reacts to an instance ID token refresh. It blanks the stored registration id in PrefsHelper's
 * preferences file, then asks PrefsHelper to refresh the token.
 */
package com.velvirio.uninstall.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.velvirio.uninstall.util.PrefsHelper;

/**
 * Service used to receive both new registrations and updates to existing registrations.
 */
public class UninstallInstanceIdService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Opens the private preferences file named after PrefsHelper's simple class name,
        // "PrefsHelper".
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                PrefsHelper.class.getSimpleName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("registration_id", "");
        // commit writes synchronously, so the blank value is already stored when refreshToken
        // runs.
        editor.commit();
        PrefsHelper.refreshToken(getApplicationContext());
    }

}
