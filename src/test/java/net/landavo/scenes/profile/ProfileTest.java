/*
 * Checks the profile screen against the seeded account. It covers what the screen shows when
 * signed in and logging out, including after the session already ended on the server. It also
 * covers the name refreshing after an edit, the About screen and the notification settings link.
 * Each test begins with Profiles.prepare, signed in or not, and then opens the profile through
 * Profiles.openProfile.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.session.AppState;

/** The profile tab: what it shows, logging out, the refresh after an edit, About and notifications. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsTheAccountBalanceFreshKeysAndSettings() throws Exception {
        Profiles.prepare(true);
        Activity profile = Profiles.openProfile();

        List<String> texts = Screens.texts(profile);
        // The name, the balance in the stored EUR currency and a key from the user's inventory all
        // come from the seeded account.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alex Meyer", "€ 25.00", "Frostpeak Odyssey (PC)")));
        assertEquals("EUR", Profiles.text(profile, ViewIds.currencyValueView));
        // A signed-in profile hides the logged-out header; logsOut checks the reverse.
        assertEquals(View.GONE, profile.findViewById(ViewIds.loggedOutHeader).getVisibility());
    }

    @Test
    public void logsOut() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        Profiles.tapMenu(profile, R.id.logout);
        // The logout goes through the server, so the test waits for the header before it checks
        // the stored token.
        Server.runUntil(() -> profile.findViewById(ViewIds.loggedOutHeader).getVisibility() == View.VISIBLE);

        // The token is cleared from the same AppState that prepare returned.
        assertNull(state.getAccessToken());
        assertEquals(View.GONE, profile.findViewById(ViewIds.addressBookBtn).getVisibility());
        assertTrue(Screens.texts(profile).contains("Sign in"));
    }

    @Test
    public void showsTheNewNameOnReturnFromTheEditor() throws Exception {
        Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        Activity edit = Profiles.openEditor(profile);
        ((EditText) edit.findViewById(R.id.profile_first_name)).setText("Alexander");
        Profiles.tapMenu(edit, R.id.menu_profile_accept);
        // The editor confirms the change, while the profile behind it still shows the old name.
        Server.runUntil(() -> Screens.texts(edit).contains("Your name was changed"));
        assertEquals("Alex Meyer", Profiles.text(profile, ViewIds.userNameTextView));

        edit.onBackPressed();
        // Calls the profile's resume directly, as returning to it would, so its reload can pick up
        // the new name.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        Server.runUntil(() -> Profiles.text(profile, ViewIds.userNameTextView).equals("Alexander Meyer"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() throws Exception {
        Profiles.prepare(false);
        Activity about = Profiles.tap(Profiles.openProfile(), ViewIds.aboutUsBtn);
        assertTrue(Screens.texts(about).contains("Version 4.0.4"));
        Activity page = Profiles.tap(about, R.id.about_privacy_policy);
        assertTrue(page instanceof WebViewActivity);
        // The policy link is built from the web_host string resource and reaches WebViewActivity
        // as the apiHostArgument extra.
        assertEquals("https://" + about.getString(R.string.web_host) + "/privacy-policy-cookie-restriction-mode",
                page.getIntent().getStringExtra("apiHostArgument"));
    }

    @Test
    public void opensTheSystemsNotificationSettingsOfTheApp() throws Exception {
        Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        profile.findViewById(ViewIds.notificationBtn).performClick();
        // The click starts the system's notification settings rather than a screen of the app, so
        // the intent is read from the shadow without launching it.
        Intent settings = shadowOf(profile).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The package extra must be the app's own package name.
        assertEquals("net.landavo", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void aSessionThatEndedElsewhereStillLogsOut() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        // Ending the session first makes the app's own logout call fail on the server; the local
        // logout must still happen.
        Profiles.endSessionElsewhere(state);
        Profiles.tapMenu(profile, R.id.logout);
        Server.runUntil(() -> profile.findViewById(ViewIds.loggedOutHeader).getVisibility() == View.VISIBLE);
        assertNull(state.getAccessToken());
    }
}
