/*
 * Two SeekBars share one change listener. It keeps left at or below right by pushing a pin that
 * crossed back onto the other pin's value. That push calls setProgress, which fires the listener
 * again, and the second call is the one reported to the outside listener. Values are the bars'
 * progress, so the index and value strings carry the same numbers.
 */
package net.landavo.view.components.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a range of whole values from 0 to the tick end with two pins, one bar each: the left pin
 * sets where the range starts, the right one where it ends, and neither passes the other. The
 * listener is told of each move with both pins' values.
 */
public class RangeBar extends LinearLayout {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final SeekBar leftPin;
    private final SeekBar rightPin;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        leftPin = new SeekBar(context);
        rightPin = new SeekBar(context);
        addView(leftPin);
        addView(rightPin);

        SeekBar.OnSeekBarChangeListener pinListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, with right at 5 and left dragged to 7, left is set to 5. The
                // callback runs again with 5, which no longer passes right's 5, so the listener
                // gets (5, 5).
                if (seekBar == leftPin && progress > rightPin.getProgress()) {
                    leftPin.setProgress(rightPin.getProgress());
                } else if (seekBar == rightPin && progress < leftPin.getProgress()) {
                    rightPin.setProgress(leftPin.getProgress());
                } else if (listener != null) {
                    listener.onRangeChangeListener(RangeBar.this, leftPin.getProgress(), rightPin.getProgress(),
                            String.valueOf(leftPin.getProgress()), String.valueOf(rightPin.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only the pins' values matter, not when a drag starts.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each move was already reported by onProgressChanged.
            }
        };
        leftPin.setOnSeekBarChangeListener(pinListener);
        rightPin.setOnSeekBarChangeListener(pinListener);
    }

    public void setTickEnd(float tickEnd) {
        // The float is cut to an int, so 10.7 gives 10; both bars get the same maximum.
        leftPin.setMax((int) tickEnd);
        rightPin.setMax((int) tickEnd);
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // The order keeps the crossing guard from interfering. Moving up from left 2, right 4 to
        // (6, 8) sets right first; otherwise left 6 would be pushed back to 4. Moving down from
        // (6, 8) to (2, 4) sets left first; otherwise right 4 would be pushed up to 6. Each change
        // fires the listener, so a call can report twice.
        if ((int) rightPinValue < leftPin.getProgress()) {
            leftPin.setProgress((int) leftPinValue);
            rightPin.setProgress((int) rightPinValue);
        } else {
            rightPin.setProgress((int) rightPinValue);
            leftPin.setProgress((int) leftPinValue);
        }
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }
}
