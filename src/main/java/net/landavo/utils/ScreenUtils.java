/*
 * Screen helpers: two Observables that watch the activity's content view on every global layout
 * pass and emit the keyboard height or an open/closed state, plus checks for on-screen navigation
 * keys and tablet size. Each subscription registers its own layout listener and removes it on
 * disposal, and distinctUntilChanged drops repeated values so subscribers see only changes.
 */
package net.landavo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class ScreenUtils {

    public enum KeyboardState {
        OPEN,
        CLOSED
    }

    public static Observable<Integer> keyboardHeightStream(Activity activity) {
        return Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
            // Skips registering a listener when the subscriber is already disposed.
            if (subscriber.isDisposed()) return;

            View content = activity.findViewById(android.R.id.content);

            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                // Content height minus the visible frame's bottom edge is taken as the keyboard
                // height, e.g. 1800 - 1100 = 700 pixels covered.
                subscriber.onNext(content.getHeight() - r.bottom);
            };

            content.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            // Removing the listener on dispose stops emissions and releases the listener's hold on
            // the subscriber.
            subscriber.setCancellable(() -> content.getViewTreeObserver().removeOnGlobalLayoutListener(listener));

        }).distinctUntilChanged();
    }

    public static Observable<KeyboardState> keyboardStateStream(Activity activity) {
        return Observable.create((ObservableOnSubscribe<KeyboardState>) subscriber -> {
            if (subscriber.isDisposed()) return;

            View content = activity.findViewById(android.R.id.content);

            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int height = content.getHeight();
                // Counts as open once more than 15% of the content height is hidden: with height
                // 2000, more than 300 pixels means OPEN.
                KeyboardState state = height - r.bottom > height * 0.15 ? KeyboardState.OPEN : KeyboardState.CLOSED;
                subscriber.onNext(state);
            };

            content.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            subscriber.setCancellable(() -> content.getViewTreeObserver().removeOnGlobalLayoutListener(listener));

        }).distinctUntilChanged();
    }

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

        // Real metrics include system decorations such as the navigation bar while getMetrics
        // reports the usable area, so any difference in either dimension counts as soft keys.
        hasSoftMenuKey =  (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        return hasSoftMenuKey;
    }

    public static boolean isTablet(WindowManager windowManager){
        Log.d("ScreenUtils", "Checking device type");
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Physical size comes from pixels divided by dots per inch on each axis; e.g. 1200x1920 at
        // 213 dpi gives about 5.63 by 9.01 inches, a 10.6-inch diagonal, above 6.5, so a tablet.
        float heightInches = dm.heightPixels / dm.ydpi;
        float widthInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        return diagonalInches>6.5;
    }
}
