// Stand-in for Fabric, which started the crash reporting kits; no registry serves it, and here it
// starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    /**
     * Ignores the context and the kits and returns a new instance on each call, while Fabric's
     * with starts the kits and returns one shared instance.
     */
    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric();
    }
}
