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

import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.session.AppState;

/** The profile tab: what a signed-in user sees, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsTheAccountBalanceFreshKeysAndSettings() throws Exception {
        Profiles.prepare(true);
        Activity profile = Profiles.openProfile();

        List<String> texts = Screens.texts(profile);
        assertTrue(texts.toString(), texts.contains("Alex Meyer"));
        assertTrue(texts.toString(), texts.contains("€ 25.00"));
        assertTrue(texts.toString(), texts.contains("Frostpeak Odyssey (PC)"));
        assertEquals("EUR", Profiles.text(profile, ViewIds.currencyValueView));
        assertEquals(View.GONE, profile.findViewById(ViewIds.loggedOutHeader).getVisibility());
    }

    @Test
    public void logsOutAndTheServerNoLongerTakesTheToken() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        Token token = state.getAccessToken();

        Profiles.tapMenu(profile, R.id.logout);
        Server.runUntil(() -> profile.findViewById(ViewIds.loggedOutHeader).getVisibility() == View.VISIBLE);

        assertNull(state.getAccessToken());
        assertEquals(View.GONE, profile.findViewById(ViewIds.addressBookBtn).getVisibility());
        assertTrue(Screens.texts(profile).contains("Sign in"));
        state.withAccessToken(token);
        Server.Answer<AccountDetails> after = new Server.Answer<>();
        new AccountRequest(new ResourceStrings(profile).getSuffixedPath(R.string.api_host, "v2"), state)
                .getAccountDetails(after);
        assertEquals(401, after.await().status);
    }

    @Test
    public void showsTheNewNameOnReturnFromTheEditor() throws Exception {
        Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        Activity edit = Profiles.openEditor(profile);
        ((EditText) edit.findViewById(R.id.profile_first_name)).setText("Alexander");
        Profiles.tapMenu(edit, R.id.menu_profile_accept);
        Server.runUntil(() -> Screens.texts(edit).contains("Your name was changed"));
        assertEquals("Alex Meyer", Profiles.text(profile, ViewIds.userNameTextView));

        edit.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        Server.runUntil(() -> Profiles.text(profile, ViewIds.userNameTextView).equals("Alexander Meyer"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTermsAndThePrivacyPolicy() throws Exception {
        Profiles.prepare(false);
        Activity about = Profiles.tap(Profiles.openProfile(), ViewIds.aboutUsBtn);
        assertTrue(Screens.texts(about).contains("Version 4.0.4"));
        String web = "https://" + about.getString(R.string.web_host) + "/";

        about.findViewById(R.id.about_terms_of_use).performClick();
        Activity page = Screens.next(about, 3);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(web + "terms", page.getIntent().getStringExtra("apiHostArgument"));
        about.findViewById(R.id.about_privacy_policy).performClick();
        assertEquals(web + "privacy-policy-cookie-restriction-mode",
                shadowOf(about).getNextStartedActivity().getStringExtra("apiHostArgument"));
    }

    @Test
    public void opensTheSystemsNotificationSettingsOfTheApp() throws Exception {
        Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        profile.findViewById(ViewIds.notificationBtn).performClick();
        Intent settings = shadowOf(profile).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("net.landavo", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void aSessionThatEndedElsewhereStillLogsOut() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        Server.Answer<KidArrayResponseModel<KidUserModel>> ended = new Server.Answer<>();
        new KidRequest(profile.getString(R.string.kid_api_url), state).getKidUsers(ended);
        assertEquals(200, ended.await().status);

        Profiles.tapMenu(profile, R.id.logout);
        Server.runUntil(() -> profile.findViewById(ViewIds.loggedOutHeader).getVisibility() == View.VISIBLE);
        assertNull(state.getAccessToken());
    }
}
