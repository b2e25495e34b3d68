/*
 * Keeps one process-wide list of weak references to input fields. hideKeyboard asks the input
 * method manager to close the keyboard for each field that is still alive, and then for the
 * activity's focused view, pruning the fields that have been collected as it goes.
 */
package net.landavo.helpers.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hides the soft keyboard: from the registered input fields that show it, and from the focused
 * view of an activity.
 */
public class KeyboardUtil {
    /**
     * A single instance, so the registered fields are shared by every screen for the life of the
     * process.
     */
    private static final KeyboardUtil instance = new KeyboardUtil();

    private final List<WeakReference<View>> views = new ArrayList<>();

    private KeyboardUtil() {
    }

    public static KeyboardUtil getInstance() {
        return instance;
    }

    /**
     * Adds a field whose keyboard hideKeyboard closes; the field is held weakly, so that a closed
     * screen is not kept.
     */
    public void register(View view) {
        // The same view registered twice is kept twice; entries leave the list only when
        // hideKeyboard finds them cleared.
        views.add(new WeakReference<>(view));
    }

    public void hideKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The loop walks a copy, so removing cleared references from views during the loop does
        // not throw ConcurrentModificationException.
        for (WeakReference<View> reference : new ArrayList<>(views)) {
            View view = reference.get();
            if (view == null) {
                views.remove(reference);
            } else {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Only an Activity context has a focused view to close; with any other context, only the
        // registered fields are handled.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }
}
