package net.landavo.scenes.profile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Listens for user data update broadcasts
 */
public final class UserDataReceiver extends BroadcastReceiver {

    /**
     * Interface definition for a callback to be invoked on new user data
     */
    public interface UpdateListener {
        /**
         * Method called on new user data
         */
        void onUserDataUpdated();
    }

    /**
     * Static accessor for the shared default intent.
     */
    public static final IntentHolder companion = new IntentHolder(null);
    /**
     * The intent is created on first access and then reused for every later call.
     */
    private static final Lazy defaultIntentLazy
            = LazyKt.lazy(UserDataUpdateIntentFactory.instance);
    private final UpdateListener listener;

    public static final Lazy getDefaultIntentLazy() {
        return defaultIntentLazy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every received broadcast notifies the listener, whatever the intent's action or extras.
        this.listener.onUserDataUpdated();
    }

    /**
     * Create new instance of this broadcast receiver
     *
     * @param updateListener update event listener
     */
    public UserDataReceiver(UpdateListener updateListener) {
        super();
        this.listener = updateListener;
    }

    /**
     * Holds Kotlin property metadata and exposes the lazily built default intent.
     */
    public static final class IntentHolder {
        // Kotlin property metadata for the lazily created default intent
        static final KProperty[] delegates;

        static {
            // A single entry, describing the defaultIntent property.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntentHolder.class)
                    , "defaultIntent"
                    , "getDefaultIntent()Landroid/content/Intent;"
            );
            Reflection.property1(reference);
            properties[0] = reference;
            delegates = properties;
        }

        public IntentHolder(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Always returns the same Intent instance, so callers should not change it.
         */
        public final Intent getDefaultIntent() {
            Lazy lazy = getDefaultIntentLazy();
            KProperty property = delegates[0];
            return (Intent) lazy.getValue();
        }

        private IntentHolder() {
        }
    }
}
