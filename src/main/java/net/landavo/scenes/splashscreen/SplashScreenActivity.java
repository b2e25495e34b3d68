/*
 * Shows a progress bar while the presenter migrates legacy session data and fetches the currency,
 * then leaves for the intro, the main screen or a deep link handler. onCreate hands the activity
 * to the presenter, which calls back onPresenterAttached to start the work. A successful fetch
 * calls navigateNext, which waits 500 ms and then finishes this activity; a failure hides the
 * progress bar and queues a retry.
 */
package net.landavo.scenes.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import net.landavo.R;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.session.LegacyStateStore;
import net.landavo.scenes.deeplink.DeepLinkActivity;
import net.landavo.scenes.intro.IntroActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.offline.BaseRequestRetryingActivity;
import net.landavo.utils.offline.RetryRequest;

public class SplashScreenActivity extends BaseRequestRetryingActivity<SplashScreenPresenter> implements SplashScreenView {

    protected ProgressBar progressBar;

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected View getRootView() {
        return progressBar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPresenterAttached() {
        // Migration must come first: loadCurrency requests the currency stored in AppState, which
        // migrateLegacyToken may have just set.
        presenter.migrateLegacyToken();
        presenter.loadCurrency();
    }

    @Override
    public void showError(final String message, final RetryRequest retryRequest) {
        // View changes go through runOnUiThread so they happen on the main thread whichever thread
        // the presenter calls from; a null retryRequest only hides the progress bar.
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            if(retryRequest != null){
                addRequest(retryRequest);
            }
        });
    }

    @Override
    public void navigateNext() {
        // The intro flag is read from AppState and is not changed here.
        if(hasSeenIntro()){
            scheduleMainNavigation();
        } else {
            scheduleIntroNavigation();
        }
    }

    private boolean hasSeenIntro(){
        return new AppState(this).isIntroDisplayedOnce();
    }

    private void scheduleMainNavigation(){
        new Handler().postDelayed(this::navigateToMain, 500);
    }

    private void navigateToMain(){
        Intent intent;
        Bundle extras = getIntent().getExtras();
        // A launch intent carrying a deepLink extra is forwarded, with all its extras, to
        // DeepLinkActivity instead of MainActivity.
        if(extras != null && extras.containsKey("deepLink")){
            intent = new Intent(this, DeepLinkActivity.class);
            intent.putExtras(extras);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // Together with finish() below, these flags start the next screen so that Back from it
        // does not return to the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void scheduleIntroNavigation(){
        new Handler().postDelayed(this::navigateToIntro, 500);
    }

    private void navigateToIntro(){
        Intent intent = new Intent(this, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.showData(this);
    }

    @Override
    public SplashScreenPresenter createPresenter() {
        return new SplashScreenPresenterImpl(new ResourceStrings(this), new AppState(this), new LegacyStateStore(this));
    }
}
