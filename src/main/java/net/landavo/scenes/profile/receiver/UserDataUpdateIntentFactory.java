/*
 * Zero-argument function that builds the user-data update broadcast intent. UserDataReceiver wraps
 * its single instance in a lazy, so the intent is created on first use.
 */
package net.landavo.scenes.profile.receiver;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserDataUpdateIntentFactory extends Lambda<Intent> implements Function0<Intent> {

    public static final UserDataUpdateIntentFactory instance = new UserDataUpdateIntentFactory();


    @Override
    public final Intent invoke() {
        // Each call builds a new Intent carrying only this action string.
        return new Intent("net.landavo.USER_DATA_UPDATE");
    }

    UserDataUpdateIntentFactory() {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
    }


}
