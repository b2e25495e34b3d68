/*
 * Turns a session error in any server response into a restart of the app by posting
 * finishMainActivity. It also builds the fatal-error dialog, whose button posts the same event.
 * Callers check the boolean result and stop their own handling once a session error has been dealt
 * with.
 */
package net.landavo.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.json.base.JsonBaseLandavo;

/**
 * Server errors that every screen treats alike, and the dialog of an error that the app cannot go
 * on after.
 */
public class ErrorUtils {

    /**
     * A session that the server no longer knows restarts the app, which opens a new session; true
     * when the error was such a one and is handled.
     */
    public static boolean handleCommonError(JsonBaseLandavo response) {
        // Any of the three session-error flags triggers the restart; every other error is left to
        // the caller.
        if (response.isGeneralSessionError() || response.isSessionKeyHasExpired() || response.isInvalidSessionKey()) {
            EventBus.getInstance().post(AppEvent.finishMainActivity);
            return true;
        }
        return false;
    }

    /**
     * Same result and same side effect as handleCommonError.
     */
    public static boolean isHandled(JsonBaseLandavo response) {
        return handleCommonError(response);
    }

    /**
     * A dialog that tells of the error; its button restarts the app.
     */
    public static AlertDialog.Builder forActivity(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.unexpected_error)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getInstance().post(AppEvent.finishMainActivity);
                    }
                });
    }
}
