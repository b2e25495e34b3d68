/*
 * Clears the field's error when a batch edit begins and sets an error again 250 ms later on the
 * main thread. The value put back is the error saved at hide time or, if setPendingError asked for
 * it, the pending one. An editor action or a Back key release reposts the current error after the
 * same delay. The restoring flag keeps overlapping batch edits from hiding again while a restore
 * is queued.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText that hides its error when a batch edit begins and sets it again after a short delay,
 * optionally replacing it with a pending error.
 */
public class FixedErrorEditText extends AppCompatEditText {

    /**
     * True from hiding until a posted callback runs; while true, new batch edits do not hide
     * again.
     */
    private boolean restoring = false;
    private boolean hasPendingError = false;
    private CharSequence pendingError = null;

    public FixedErrorEditText(Context context) {
        super(context);
    }

    public FixedErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void restoreErrorWithDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Reapplies whatever error the view holds at the time the callback runs.
            setError(getError());
            restoring = false;
        }, 250);
    }

    private void hideErrorWithDelay() {
        if (restoring) {
            return;
        }
        restoring = true;
        // Saved before clearing; without the restoring guard a second batch edit would save the
        // already cleared null here.
        final CharSequence savedError = getError();
        setError(null);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            CharSequence error = savedError;
            // A pending error is used once and then dropped.
            if (hasPendingError) {
                hasPendingError = false;
                error = pendingError;
            }
            setError(error);
            restoring = false;
        }, 250);
    }

    public void setPendingError(CharSequence error, boolean shouldBeSet) {
        pendingError = error;
        hasPendingError = shouldBeSet;
    }

    @Override
    public void onBeginBatchEdit() {
        super.onBeginBatchEdit();
        hideErrorWithDelay();
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        restoreErrorWithDelay();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            restoreErrorWithDelay();
            // Returning false leaves the Back key unconsumed so normal handling still runs.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
