/*
 * Decides from the session's version data whether to block, offer or skip an update before startup
 * continues. check either completes at once or shows a dialog. The listener hears completion only
 * through complete, which the later button calls; the store button finishes the activity instead.
 * A critical update therefore never completes the check.
 */
package net.landavo.view.startup.checker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.json.JsonVersion;

/**
 * Checks the app version that the session reports. A newer version is offered with what is new in
 * it: a critical update must be installed (the only button opens the store), any other may be put
 * off, and then the listener hears that the check is done, as it does at once when there is no
 * newer version.
 */
public class StartupChecker {

    public interface Listener {
        void onCompleted();
    }

    private final Activity activity;
    private final JsonVersion version;
    private Listener listener;

    public StartupChecker(Activity activity, JsonVersion version) {
        this.activity = activity;
        this.version = version;
    }

    public StartupChecker setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        check();
    }

    public void check() {
        // The flags are Boolean objects, so null counts as false here. No version data, or no
        // released version, completes at once.
        if (version == null || !Boolean.TRUE.equals(version.isNewVersionReleased())) {
            complete();
            return;
        }
        // Decides only whether the later button is added below; the store button is always there.
        boolean critical = Boolean.TRUE.equals(version.isThisCriticalUpdate());
        // Not cancelable, so a back press or an outside tap cannot close the dialog without a
        // choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(activity.getString(R.string.older_new_version, version.getLatestVersionName()))
                .setMessage(version.getWhatsNew())
                .setCancelable(false)
                .setPositiveButton(R.string.download_new_version_from_google_play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store link is built from the Java package of LandavoApplication.
                        String uri = "market://details?id=" + LandavoApplication.class.getPackage().getName();
                        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        // As on the start screen: without a store app nothing opens.
                        if (activity.getPackageManager().queryIntentActivities(store, 0).size() > 0) {
                            activity.startActivity(store);
                        }
                        // The activity finishes whether or not a store app opened.
                        activity.finish();
                    }
                });
        if (!critical) {
            builder.setNegativeButton(R.string.older_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    complete();
                }
            });
        }
        builder.show();
    }

    private void complete() {
        // A checker without a listener still runs; completion then goes unheard.
        if (listener != null) {
            listener.onCompleted();
        }
    }
}
