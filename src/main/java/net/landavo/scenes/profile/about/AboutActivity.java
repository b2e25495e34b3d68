/*
 * Shows the About screen: a toolbar with an up arrow, the app version, and links to the privacy
 * policy and terms of use. Clicks go to the presenter, which answers through the AboutView
 * callbacks. onCreate sets up the toolbar and click listeners before calling presenter.showData,
 * which attaches this view and calls back onAttached, which in turn leads to setVersion. openPage
 * starts the custom-tabs screen or the web view screen with the arguments the presenter prepared.
 */
package net.landavo.scenes.profile.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.browser.PackageChecker;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;

public class AboutActivity extends BaseBottomActivity<AboutPresenter> implements AboutView {

    /**
     * These views are assigned by AboutActivity_ViewBinding, and setupToolbar and
     * bindClickListeners dereference them, so binding must happen before those run.
     */
    protected View privacyPolicyView;

    protected View termsOfUseView;

    protected Toolbar toolbar;

    protected TextView versionLabel;

    @Override
    public void openPage(boolean withTabs, Bundle arguments) {
        Intent intent;
        // withTabs picks the custom-tabs screen over the plain web view, and the bundle becomes
        // the intent extras unchanged.
        if (withTabs) {
            intent = new Intent(this, CustomTabsActivity.class);
        } else {
            intent = new Intent(this, WebViewActivity.class);
        }
        intent.putExtras(arguments);
        startActivity(intent);
    }

    @Override
    public void setVersion(String version) {
        // The version is the single format argument, for example "4.0.4" from AboutPresenterImpl.
        versionLabel.setText(getResources().getString(R.string.about_version_format, version));
    }

    @Override
    public void onAttached() {
        // Called back from showData, so the version is filled in only once the presenter holds
        // this view.
        presenter.showVersion();
    }

    private void bindClickListeners() {

        privacyPolicyView.setOnClickListener(v -> presenter.openPrivacyPolicy());

        termsOfUseView.setOnClickListener(v -> presenter.openTermsOfUse());
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up chevron is configured only when a bar
        // exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        bindClickListeners();
        // showData comes last so the toolbar and listeners exist before the presenter calls back
        // into this view.
        presenter.showData(this);
    }

    @Override
    public AboutPresenter createPresenter() {
        // The presenter gets string lookups backed by this context and a package checker over the
        // package manager.
        return new AboutPresenterImpl(new ResourceStrings(this), new PackageChecker(getPackageManager()));
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.ABOUT_US;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        return BaseBottomActivity.BackMode.DEFAULT;
    }
}
