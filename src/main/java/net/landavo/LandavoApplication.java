package net.landavo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;

import net.landavo.notifications.LandavoNotificationHelper;
import net.landavo.session.AppState;
import net.landavo.data.session.language.LocaleManager;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeCleanupIntentService;
import net.landavo.utils.CacheCleaner;

/**
 * Application entry point: wraps the base context with the stored locale and runs one-time startup
 * work in onCreate.
 */
public class LandavoApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The locale must be applied here, before any resources are read, so that every context
        // derived from the application sees the chosen language.
        super.attachBaseContext(LocaleManager.create(base).getLocalizedContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored locale after a system configuration change, which could otherwise
        // reset the language.
        LocaleManager.create(this).getLocalizedContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts first so that failures in the rest of startup are captured.
        initCrashlytics();
        Stetho.initializeWithDefaults(this);

        AppState state = new AppState(this);
        // On first launch only, a unique id is generated and then the flag is cleared, so the id
        // is created exactly once per install.
        if(state.isAppLaunchedFirstTime()) {
            state.withNewUniqueId();
            state.clearFirstLaunchFlag();
        }

        new LandavoNotificationHelper(this).createNotificationChannels();
        clearCache();
        scheduleAttachmentCleanup();
        scheduleGameCodeCleanup();
    }

    private void scheduleAttachmentCleanup() {
        Intent intent = new Intent(this, AttachmentCleanupIntentService.class);
        // Started as a foreground service, so the service must call startForeground promptly on
        // Android 8 and later, or the system stops it.
        ContextCompat.startForegroundService(this, intent);
    }

    private void scheduleGameCodeCleanup() {
        Intent intent = new Intent(this, GameCodeCleanupIntentService.class);
        ContextCompat.startForegroundService(this, intent);
    }

    private void clearCache() {
        new CacheCleaner().clear(getCacheDir());
    }

    private void initCrashlytics(){
        Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // Crash reporting is explicitly enabled for every build type.
        coreBuilder.disabled(false);
        crashlyticsBuilder.core(coreBuilder.build());
        Fabric.with(this, crashlyticsBuilder.build());
    }

}
