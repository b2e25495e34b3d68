package net.landavo.scenes.profile.about;

import android.net.Uri;
import android.os.Bundle;

import net.landavo.R;
import net.landavo.browser.PackageChecker;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.UriBuilderProvider;

public class AboutPresenterImpl implements AboutPresenter, PackageChecker.CheckListener {

    private final ResourceStrings resources;
    private final PackageChecker packageChecker;
    private AboutView view;
    private UriBuilderProvider uriBuilder;

    public AboutPresenterImpl(ResourceStrings resources, PackageChecker packageChecker) {
        this.resources = resources;
        this.packageChecker = packageChecker;
        // The method reference returns a fresh Uri.Builder on each getUriBuilder call, so one
        // URL's builder state never reaches the next.
        uriBuilder = Uri.Builder::new;
    }

    @Override
    public void openTermsOfUse() {
        openWebPage("terms");
    }

    @Override
    public void openPrivacyPolicy() {
        openWebPage("privacy-policy-cookie-restriction-mode");
    }

    @Override
    public void onResolved(String url) {
        Bundle arguments = new Bundle();
        // Both overloads store the URL under the same key, and only the package-name overload adds
        // a second key and asks for tabs.
        arguments.putString("apiHostArgument", url);
        view.openPage(false, arguments);
    }

    @Override
    public void onResolved(String url, String packageName) {
        Bundle arguments = new Bundle();
        arguments.putString("apiHostArgument", url);
        arguments.putString("packageNameArgument", packageName);
        view.openPage(true, arguments);
    }

    @Override
    public void onInvalid() {
        // Nothing to open: the url or the package name was empty
    }

    @Override
    public void showData(AboutView view) {
        this.view = view;
        this.view.onAttached();
    }

    public void detach() {
        // Nothing to detach
    }

    @Override
    public void showVersion() {
        view.setVersion(getAppVersion());
    }

    private String getAppVersion() {
        return "4.0.4";
    }


    /**
     * The checker is configured with the API host string as its package name and this presenter as
     * its listener before check runs, so results reach one of the onResolved methods.
     */
    private void openWebPage(String component) {
        String targetHost = resources.getString(R.string.api_host);
        String url = buildUrl(resources.getString(R.string.web_host), component);
        packageChecker.setPackageName(targetHost);
        packageChecker.setListener(this);
        packageChecker.check(url);
    }

    private String buildUrl(String url, String component) {
        return uriBuilder.getUriBuilder()
                .scheme("https")
                .encodedAuthority(url)
                .appendPath(component)
                .build()
                .toString();
    }

}
