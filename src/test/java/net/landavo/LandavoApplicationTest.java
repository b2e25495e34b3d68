/*
 * Checks that the application keeps its unique id across a second onCreate and registers its three
 * notification channels.
 */
package net.landavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.session.AppState;

@RunWith(RobolectricTestRunner.class)
public class LandavoApplicationTest {

    @Test
    public void firstLaunchMakesTheUniqueIdOnceAndTheChannelsExist() {
        LandavoApplication application = (LandavoApplication) Server.context();
        // Read before onCreate runs again; Robolectric has already created the application once
        // for the test.
        String id = new AppState(application).getAppUniqueId();
        assertNotNull(id);

        // A second onCreate must reuse the stored id rather than make a new one.
        application.onCreate();
        assertEquals(id, new AppState(application).getAppUniqueId());

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("Landavo"));
        assertNotNull(notifications.getNotificationChannel("Landavo Chat"));
        assertNotNull(notifications.getNotificationChannel("Firebase"));
    }
}
