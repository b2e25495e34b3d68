/*
 * Offers two ways out of the pre-login screen. The login button builds the KID authorization url
 * from string resources and the app state and hands it to whatever app handles ACTION_VIEW. The
 * skip button opens MainActivity as a fresh task and closes this screen. Both taps are logged as
 * analytics events first, and every resume logs the screen view.
 */
package net.landavo.scenes.intro.prelogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.landavo.R;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.main.MainActivity;
import net.landavo.session.AppState;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;

/**
 * Shown after the intro when no access token is stored: the user signs in on the KID page in the
 * browser, or skips straight to the home screen.
 */
public class PreLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);
        // Both buttons come from activity_pre_login; a missing id would fail here with a null
        // view.
        findViewById(R.id.btn_pre_login_login).setOnClickListener(view -> openLogin());
        findViewById(R.id.btn_pre_login_skip).setOnClickListener(view -> openMainActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the browser counts as a new view of this
        // screen.
        AnalyticsTracker.logScreen(this, ScreenName.PRELOGIN);
    }

    /**
     * The KID page redirects back into the app, where the authorization screen opens home signed
     * in; this screen stays below until then, so Back from the browser returns here.
     */
    private void openLogin()
    {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.PRELOGIN_LOGIN_TAPPED);
        String url = KidAuth.buildAuthUrl(new ResourceStrings(this), new AppState(this));
        // A plain VIEW intent, not a Custom Tab, so the url opens in whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openMainActivity()
    {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.PRELOGIN_SKIP_TAPPED);
        Intent intent = new Intent(this, MainActivity.class);
        // Like the intro, nothing is left to return to with Back.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The fade must be requested right after startActivity to apply to this transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
