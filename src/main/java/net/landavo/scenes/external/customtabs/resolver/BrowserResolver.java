/*
 * Picks one browser package for a url by asking the PackageManager two things: which activities
 * handle a VIEW intent for it, and which of those also expose the Custom Tabs connection service.
 * It keeps no state; the caller passes the PackageManager in on each call.
 */
package net.landavo.scenes.external.customtabs.resolver;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

/**
 * Finds the browser that can show a url in a Custom Tab: the default browser when it supports
 * them, else the first one that does.
 */
public class BrowserResolver {

    public String resolvePackageName(PackageManager packageManager, String url) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The default handler may be null, and then only the first-match rule below applies.
        ResolveInfo defaultBrowser = packageManager.resolveActivity(viewIntent, 0);
        // Returned unchanged when no handler supports Custom Tabs, including when the query
        // returns an empty list.
        String found = "PACKAGE_NOT_FOUND";
        for (ResolveInfo browser : packageManager.queryIntentActivities(viewIntent, 0)) {
            String packageName = browser.activityInfo.packageName;
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
            // Handlers without the service are skipped before any other test, so a default browser
            // that lacks Custom Tabs support can never win.
            if (packageManager.resolveService(serviceIntent, 0) == null) {
                continue;
            }
            // Example: handlers A, B and C, where only B and C have the service and C is the
            // default; B is stored as found, then C is returned at once.
            if (defaultBrowser != null && packageName.equals(defaultBrowser.activityInfo.packageName)) {
                return packageName;
            }
            // Only the first supporting package is kept, so later ones cannot replace it.
            if (found.equals("PACKAGE_NOT_FOUND")) {
                found = packageName;
            }
        }
        return found;
    }
}
