/*
 * Fetches the current push token, hands it to Localytics and saves it in the app settings. It then
 * registers the token with the app's server, alongside the previously registered token.
 * Registration with the server happens only when MainNavigator already has an instance, so
 * otherwise the token is stored locally only.
 */
package net.landavo.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.localytics.android.Localytics;

import net.landavo.LandavoApplication;
import net.landavo.api.LandavoApiException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationIntentService extends IntentService {
    private static final Logger log = LoggerFactory.getLogger(RegistrationIntentService.class);


    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        /* intents flagged by the analytics callback do not refresh the token */
        if(intent == null || intent.getStringExtra("is_notiphi") == null) {
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken blocks on the network. That is acceptable here because onHandleIntent
                // runs on the IntentService worker thread.
                String token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM");
                Localytics.setPushRegistrationId(token);

                LandavoApplication.getInstance().getSettings().setPushToken(token);
                // Read after setPushToken, so this is the token stored from an earlier
                // registration, not the one just fetched.
                String registeredPushToken = LandavoApplication.getInstance().getSettings().getRegisteredPushToken();

                try {

                    // No MainNavigator instance means the server call is skipped until a later
                    // refresh.
                    if(net.landavo.view.main.MainNavigator.getInstance() != null) {
                        LandavoApplication.getInstance().registerPushToken(token, registeredPushToken);
                    }
                } catch (LandavoApiException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Any failure from the token fetch or the settings calls is logged at debug level,
                // and the work is not retried.
                log.debug("Failed to complete token refresh", e);
            }
        }
    }
}
