/*
 * Drives activities under Robolectric. open resolves an intent and brings the activity up. run and
 * next advance the main looper while sleeping, so network threads can answer. texts walks the
 * window's views. next opens whatever the current activity started, so a test follows screens by
 * chaining next calls.
 */
package net.landavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric as the app's host: opens an activity from an intent as Android would, runs the main
 * looper (its clock too) while the app works, and follows the app to the next screen it starts.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and resumes the activity that the intent names or resolves to. */
    public static Activity open(Intent intent) throws ReflectiveOperationException {
        // Butterknife's guard against double taps is static and opens again on the main looper;
        // a test that ended right after a tap leaves it shut, where a new process has it open.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        // The field is static, so it is set with a null target.
        clicksEnabled.set(null, true);
        String name;
        // An explicit component names the class. Otherwise the intent is limited to this app's
        // package and resolved like an implicit launch.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            intent.setPackage(Server.context().getPackageName());
            ResolveInfo info = Server.context().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the app for the given seconds of its clock, a tenth at a time, giving its background
     * work (the network) half as much real time to answer.
     */
    public static void run(double seconds) throws InterruptedException {
        // Ten steps per second: run(3) makes 30 steps, that is 3 s of app clock and about 1.5 s of
        // sleep.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * The activity that the given one starts next, opened, or null if it starts none within the
     * given seconds of real time.
     */
    public static Activity next(Activity current, double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            // Taking the intent removes it from the shadow's queue, so each started activity is
            // returned once.
            Intent started = shadowOf(current).getNextStartedActivity();
            if (started != null) {
                return open(started);
            }
            // Between checks the app clock moves 100 ms and the thread sleeps 20 ms, while the
            // limit is counted in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    /** The texts that the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or off-screen view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons and edit fields count, being TextView subclasses; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visiting children in index order, depth first, gives layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
