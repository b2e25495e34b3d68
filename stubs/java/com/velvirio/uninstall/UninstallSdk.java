// Stand-in for the velvirio uninstall SDK's entry class (the SDK's classes that the app's copy of it
// names, which no registry serves): the app never starts the SDK, so the SDK's context is the one
// that its preferences helper was set up with.
package com.velvirio.uninstall;

import android.content.Context;

import com.velvirio.uninstall.util.PrefsHelper;

public final class UninstallSdk {

    private UninstallSdk() {
    }

    public static Context getContext() {
        return PrefsHelper.getContext();
    }
}
