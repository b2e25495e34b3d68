/*
 * Builds intents from an action and a URI and hands them to the system, either to open another app
 * or to get a result back in a fragment.
 */
package net.landavo.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Starts another app's screen for an action: a page to view, or a picture to pick whose result
 * comes back to the fragment.
 */
public class ImagePicker {

    public void launch(Context context, String action, String url) {
        // The URL string is parsed as it is; if no app handles the action, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(action, Uri.parse(url)));
    }

    public void startForResult(Fragment fragment, String action, Uri uri, int requestCode) {
        // The result reaches the fragment's onActivityResult with the same requestCode.
        fragment.startActivityForResult(new Intent(action, uri), requestCode);
    }
}
