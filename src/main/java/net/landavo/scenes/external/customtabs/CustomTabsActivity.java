/*
 * Launches a Custom Tab for a url passed in the extras, styled with the app's primary colour and
 * the page title, and tied to the browser package given alongside it. It keeps no state and shows
 * no layout: onCreate does all the work and finishes the activity in the same call.
 */
package net.landavo.scenes.external.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import net.landavo.R;

/**
 * Opens the page from "apiHostArgument" in a Custom Tab of the browser that the package checker
 * chose ("packageNameArgument"), then closes, so Back from the tab returns to the caller.
 */
public class CustomTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Without a url there is nothing to open.
        if (args != null && args.getString("apiHostArgument") != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setShowTitle(true)
                    .build();
            // Setting the package sends the tab to the browser the caller picked instead of
            // letting the system choose; the extra is used as given.
            customTabsIntent.intent.setPackage(args.getString("packageNameArgument"));
            customTabsIntent.launchUrl(this, Uri.parse(args.getString("apiHostArgument")));
        }
        // Finishing runs whether or not a tab was launched, so an intent without a url just
        // closes.
        finish();
    }
}
