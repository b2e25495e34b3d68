/*
 * Keeps an end date and a running flag. start shows the time left and, while time remains, posts
 * the next tick one second later on the main looper. A tick that finds no time left clears the
 * flag and calls the listener. stop, or an activity that is finishing, ends the chain.
 */
package net.landavo.view.components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import net.landavo.utils.DateFormatter;

/**
 * Counts down to a promotion's end date ("2d 04:05:06"), a tick a second, and tells its listener
 * when the date is reached.
 */
public class PromotionTimer extends TextView {

    public interface OnTimerEndListener {
        void onTimerEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private Date endDate;
    private Activity activity;
    private OnTimerEndListener onTimerEndListener;
    private boolean running;

    public PromotionTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerEndListener(OnTimerEndListener onTimerEndListener) {
        this.onTimerEndListener = onTimerEndListener;
    }

    /**
     * The end date in the server's format; the time left shows at once.
     */
    public void setCounterDate(String counterDate) {
        endDate = DateFormatter.parseDate(counterDate);
        setText(format(timeLeft()));
    }

    /**
     * Counts down while the activity that shows the timer runs.
     */
    public void startCountdown(String counterDate, Activity activity) {
        this.activity = activity;
        setCounterDate(counterDate);
        start();
    }

    public void start() {
        running = true;
        // Drops a pending tick first, so calling start twice does not run two chains of ticks.
        handler.removeCallbacks(tick);
        update();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private long timeLeft() {
        // No end date counts as no time left, and a date already passed is clamped to 0 rather
        // than going negative. In either case start ends at once and calls the listener.
        return endDate == null ? 0 : Math.max(0, endDate.getTime() - System.currentTimeMillis());
    }

    private void update() {
        long left = timeLeft();
        setText(format(left));
        if (left == 0) {
            running = false;
            if (onTimerEndListener != null) {
                onTimerEndListener.onTimerEnd();
            }
        } else if (running && (activity == null || !activity.isFinishing())) {
            handler.postDelayed(tick, 1000);
        }
    }

    private static String format(long millis) {
        // For example, 187506000 ms is 187506 s: 2 days; 52 hours, which mod 24 is 4; 3125
        // minutes, which mod 60 is 5; and 6 seconds. That gives 2d 04:05:06.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%dd %02d:%02d:%02d",
                seconds / 86400, (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
    }
}
