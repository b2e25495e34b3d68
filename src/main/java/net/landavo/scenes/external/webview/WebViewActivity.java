/*
 * Hosts the web page screen. It configures a WebView, lets WebViewPresenterImpl set the cookies
 * and choose the address, and returns a result whose ISSUCCESS extra tells whether the success
 * page was reached. PageWebViewClient shares its fields: it sets paymentSucceeded and posts
 * closeRunnable on handler. Every exit goes through finishWithResult, whether it is the toolbar
 * close, a deep link or the timeout. Extras are read only on first creation, and each onStart
 * clears the cookies and reloads.
 */
package net.landavo.scenes.external.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.landavo.R;
import net.landavo.utils.bases.BaseActivity;

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {

    protected WebView webView;
    protected ProgressBar webViewLoader;
    /**
     * Created with the activity, so it runs closeRunnable on the looper of the thread that built
     * the activity.
     */
    final Handler handler = new Handler();
    final Runnable closeRunnable = () -> finishWithResult();
    boolean paymentSucceeded = false;

    /**
     * The result code is always RESULT_OK. Success is told only by the boolean extra, which stays
     * false until the success page has loaded.
     */
    final void finishWithResult() {
        Intent intentData = new Intent();
        intentData.putExtra("ISSUCCESS", paymentSucceeded);
        setResult(Activity.RESULT_OK, intentData);
        finish();
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }


    @Override
    public WebViewPresenterImpl createPresenter() {
        return new WebViewPresenterImpl();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        // Remote debugging of page contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new ChromeWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets its view before anything can ask it to load a page.
        presenter.showData(this);
        // Extras are read only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            presenter.readArguments(args);
        }
        setupToolbar();
        setupWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close button ends the screen with the payment flag as it currently stands.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start, including a return from another screen, wipes the cookies and loads the
        // host address again.
        presenter.reload();
    }
}
