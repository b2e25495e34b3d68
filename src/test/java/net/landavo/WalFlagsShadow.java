/*
 * Replaces a hidden Android SQLite class's one-time WAL flag setup with a method that does
 * nothing, for Robolectric tests.
 */
package net.landavo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device the Application's attachBaseContext runs before ActivityThread knows the
 * Application, so SQLite reads no WAL settings when LandavoApplication opens AppState there.
 * Robolectric makes the Application known first, before its base context is set, which breaks
 * that read; this shadow skips it as the device does.
 */
@Implements(className = "android.database.sqlite.SQLiteCompatibilityWalFlags", isInAndroidSdk = false)
public class WalFlagsShadow {

    /**
     * The empty body is the whole replacement: every call returns at once, so no WAL flags are
     * read from settings.
     */
    @Implementation
    protected static void initIfNeeded() {
    }
}
