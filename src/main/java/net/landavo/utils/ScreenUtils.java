package net.landavo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import c.b.k;
import c.b.m;

public class ScreenUtils {

    public enum KeyboardState {
        OPEN,
        CLOSED
    }

    /**
     * Emits the pixel height hidden below the visible frame on each global layout; disposing
     * removes the listener.
     */
    public static k<Integer> keyboardHeightStream(Activity activity) {
        return k.a((m<Integer>) subscriber -> {
            // Skips registration when the subscriber was disposed before subscribing.
            if (subscriber.a()) return;

            View content = activity.findViewById(android.R.id.content);

            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                subscriber.a(content.getHeight() - r.bottom);
            };

            content.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            // Registers the cleanup so the layout listener does not outlive the subscription.
            subscriber.a(() -> content.getViewTreeObserver().removeOnGlobalLayoutListener(listener));

        }).c();
    }

    public static k<KeyboardState> keyboardStateStream(Activity activity) {
        return k.a((m<KeyboardState>) subscriber -> {
            if (subscriber.a()) return;

            View content = activity.findViewById(android.R.id.content);

            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int height = content.getHeight();
                // Open when more than 15% of the content height is covered, e.g. over 300 px of a
                // 2000 px view.
                KeyboardState state = height - r.bottom > height * 0.15 ? KeyboardState.OPEN : KeyboardState.CLOSED;
                subscriber.a(state);
            };

            content.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            subscriber.a(() -> content.getViewTreeObserver().removeOnGlobalLayoutListener(listener));

        }).c();
    }

    /**
     * True when the real display is larger than the app area in either dimension, taken as room
     * for on-screen navigation keys.
     */
    public static boolean hasSoftKeys(WindowManager windowManager){
        Log.d("ScreenUtils", "Checking soft keys availability");

        boolean hasSoftMenuKey = false;
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        hasSoftMenuKey =  (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        return hasSoftMenuKey;
    }

    public static boolean isTablet(WindowManager windowManager){
        Log.d("ScreenUtils", "Checking device type");
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Converts pixels to inches per axis, e.g. 1920 px at 480 dpi is 4 inches.
        float heightInches = dm.heightPixels / dm.ydpi;
        float widthInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        // Diagonals above 6.5 inches count as tablets.
        return diagonalInches>6.5;
    }
}
