package net.landavo.browser;

import android.content.pm.PackageManager;
import android.util.Log;

import net.landavo.scenes.external.customtabs.resolver.BrowserResolver;

/**
 * Reports through a CheckListener whether a url is usable and which package, if any, the caller
 * should warm up for it.
 */
public class PackageChecker {

    private static final String TAG = "a";

    private String packageName;
    private final PackageManager packageManager;
    private CheckListener listener;

    public PackageChecker(PackageManager packageManager) {
        this(packageManager, "");
    }

    public PackageChecker(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /**
     * With forceFallback set, onResolved(url) is chosen even when a package resolved; check always
     * passes false.
     */
    private void dispatch(String url, boolean forceFallback) {
        // With no listener set, nothing is resolved and the call only logs.
        if (listener == null) {
            Log.d(TAG, "Callback listener not found.");
            return;
        }
        // An empty package name counts as invalid like an empty url, so the no-argument
        // constructor's "" forces onInvalid until setPackageName is called.
        if (url == null || url.isEmpty() || packageName.isEmpty()) {
            listener.onInvalid();
        } else {
            String warmupPackage = new BrowserResolver().resolvePackageName(packageManager, packageName);
            // "PACKAGE_NOT_FOUND" is the resolver's marker for no match; equals on it also means a
            // null result from the resolver would throw here.
            if (warmupPackage.equals("PACKAGE_NOT_FOUND") || forceFallback) {
                listener.onResolved(url);
            } else {
                listener.onResolved(url, warmupPackage);
            }
        }
    }

    public PackageChecker setListener(CheckListener listener) {
        this.listener = listener;
        return this;
    }

    public void check(String url) {
        dispatch(url, false);
    }

    public PackageChecker setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public interface CheckListener {

        /**
         * Called when check was completed successfully.<br />
         * The url and the resolved package name will be passed back.
         *
         * @param url                 the checked url
         * @param packageNameToWarmup the package name used to warmup the CustomTabs
         */
        void onResolved(String url, String packageNameToWarmup);

        /**
         * Called when check was completed successfully.<br />
         * Only the url will be passed back.
         *
         * @param url the checked url
         */
        void onResolved(String url);

        /**
         * Called when check fails.<br />
         * The url or the package name was empty.
         */
        void onInvalid();
    }
}
