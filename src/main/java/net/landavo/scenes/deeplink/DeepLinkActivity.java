/*
 * Reads a link from the starting intent, starts the screen it names and then finishes, on every
 * path. A link that resolves to another activity of this package is forwarded unchanged. Otherwise
 * the first path segment picks between a category screen above home, home opened on a given tab,
 * or plain home. Home always starts with the clear-top and new-task flags, so an existing home
 * screen is reused and anything stacked above it is dropped.
 */
package net.landavo.scenes.deeplink;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.utils.bases.basebottom.BottomTab;

/**
 * Opens the screen that a storeapp://store.example/... link names, then closes. The link comes as
 * the intent's data (browser, push notification, web page) or, from the splash screen, as the
 * "deepLink" extra of a push message.
 *
 * - storeapp://store.example/ and any link without a screen of its own (product/{id},
 *   banner/{id}): home
 * - storeapp://store.example/category/{categoryId}: the category card, above home
 * - storeapp://store.example/bitpay: a BitPay payment has finished; home opens the tab with the
 *   bought keys
 * - a link that the manifest gives another screen (landavo://auth/...): that screen
 */
public class DeepLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = new Intent(this, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // A link that the manifest routes to another screen (a web page's landavo://auth/...) goes there.
        Intent routed = new Intent(Intent.ACTION_VIEW, readLink()).setPackage(getPackageName());
        // Resolution is limited to this package; a link that resolves to this activity falls
        // through to the path checks below, so it cannot start itself again.
        ResolveInfo route = getPackageManager().resolveActivity(routed, 0);
        if (route != null && !route.activityInfo.name.equals(getClass().getName())) {
            startActivity(routed);
            finish();
            return;
        }

        // readLink reads the same intent again, so both calls see the same link.
        List<String> segments = readLink().getPathSegments();
        // An empty path, as in a bare host link, gives an empty screen name and so opens home.
        String screen = segments.isEmpty() ? "" : segments.get(0);
        // The id must have 1 to 9 digits, so Integer.valueOf cannot overflow; for example
        // category/123 opens category 123, while category/abc or category/1234567890 opens home.
        if (screen.equals("category") && segments.size() > 1 && isNumber(segments.get(1))) {
            Intent category = new CategoryActivity.Builder(Integer.valueOf(segments.get(1))).createIntent(this);
            // Starting both at once puts home below the category, so leaving the category lands on
            // home.
            startActivities(new Intent[]{home, category});
        } else if (screen.equals("bitpay")) {
            // The same action a live-chat notification uses to open a tab of the home screen.
            home.setAction("Open intent for determined position");
            home.putExtra("is_action_flag", true);
            home.putExtra("viewToOpenArgument", BottomTab.INVENTOR.getValue());
            startActivity(home);
        } else {
            startActivity(home);
        }
        finish();
    }

    private Uri readLink() {
        Uri data = getIntent().getData();
        if (data != null) {
            return data;
        }
        String link = getIntent().getStringExtra("deepLink");
        // With neither data nor the extra, the result is an empty URI with no path segments, which
        // leads home.
        return Uri.parse(link == null ? "" : link);
    }

    private boolean isNumber(String text) {
        return text.matches("\\d{1,9}");
    }
}
