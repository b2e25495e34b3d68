/*
 * Shows a notification count in a LinearLayout inflated from bottom_bar_notification_mark, with
 * its text view bound through ButterKnife in the constructor. The count field holds the state;
 * setCount, increment and decrement change it and refresh the text. The text is blank whenever the
 * count is zero or negative.
 */
package net.landavo.utils.customviews.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;

class BottomBarBadge extends LinearLayout {
    protected TextView notificationNumberTextView;
    private int count = 0;

    public BottomBarBadge(Context context) {
        this(context, null);
    }

    public BottomBarBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomBarBadge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        int layoutId = R.layout.bottom_bar_notification_mark;

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(layoutId, this);

        ButterKnife.bind(this, rootView);
    }


    private void updateText(int count) {
        // For example a count of 3 shows "3", while 0 or -2 shows an empty string; the stored
        // count itself is not changed here.
        notificationNumberTextView.setText(String.format("%s", count > 0 ? count : ""));
    }

    //region Public interface

    public BottomBarBadge setCount(int count) {
        this.count = count;
        updateText(count);
        return this;
    }

    public void decrement() {
        count--;
        // decrement clamps at zero, so calling it on an empty badge keeps 0. setCount stores
        // whatever value it is given, including negative ones.
        if (count <= 0) {
            count = 0;
            notificationNumberTextView.setText("");
        } else {
            updateText(count);
        }
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        ++count;
        updateText(count);
    }
    //endregion
}
