/*
 * Receives Firebase instance ID token refresh callbacks and only logs the new token, at the wtf
 * level.
 */
package net.landavo.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class LandavoFirebaseInstanceIDService
        extends FirebaseInstanceIdService {
    private static final String TAG = LandavoFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.wtf(TAG, "Refresh token: " + refreshedToken);

    }
}
