/*
 * Holds the normal and the reduced text sizes of a card's two price views, and applies them.
 * applyTextSizes first sets the normal sizes, then posts a check to the container that measures
 * every view's text against the container's inner width. When the texts do not fit, both prices
 * drop to the reduced sizes. resetTextSizes only restores the normal sizes. All four sizes must be
 * set before use, since an unset size is zero.
 */
package net.landavo.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text sizes of the two prices on a card, the lowest price and the regular (struck-through) one,
 * each with a smaller size used when both prices do not fit side by side in their container.
 * Sizes are in the unit given to setTextSizeUnit, scaled pixels unless set otherwise.
 */
public class CardTextSizes {

    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float minPriceTextSize;
    private float minPriceSmallerTextSize;
    private float regularPriceTextSize;
    private float regularPriceSmallerTextSize;

    /**
     * A TypedValue unit, e.g. 0 (COMPLEX_UNIT_PX) for sizes read with getDimensionPixelSize.
     */
    public void setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
    }

    public void setMinPriceTextSize(float minPriceTextSize) {
        this.minPriceTextSize = minPriceTextSize;
    }

    public void setMinPriceSmallerTextSize(float minPriceSmallerTextSize) {
        this.minPriceSmallerTextSize = minPriceSmallerTextSize;
    }

    public void setRegularPriceTextSize(float regularPriceTextSize) {
        this.regularPriceTextSize = regularPriceTextSize;
    }

    public void setRegularPriceSmallerTextSize(float regularPriceSmallerTextSize) {
        this.regularPriceSmallerTextSize = regularPriceSmallerTextSize;
    }

    /**
     * Sets the regular sizes, then, once the container is laid out, switches both prices to the
     * smaller sizes if the texts of all the views are wider together than the container. The last
     * two views are the lowest and the regular price; views before them, e.g. a title on the same
     * line, count for the width but keep their size. Call it after the texts are set.
     */
    public void applyTextSizes(ViewGroup container, TextView... views) {
        // At least two views are required; with fewer, this throws ArrayIndexOutOfBoundsException.
        TextView minPriceView = views[views.length - 2];
        TextView regularPriceView = views[views.length - 1];
        setSizes(minPriceView, minPriceTextSize, regularPriceView, regularPriceTextSize);
        // Posting defers the check until the container has been laid out and has a width; the text
        // is then measured at the normal sizes just set.
        container.post(() -> {
            if (!fitsIn(container, views)) {
                setSizes(minPriceView, minPriceSmallerTextSize, regularPriceView, regularPriceSmallerTextSize);
            }
        });
    }

    /**
     * Puts the regular sizes back on the two prices, the last two views, e.g. when a recycled card
     * gets another item.
     */
    public void resetTextSizes(ViewGroup container, TextView... views) {
        setSizes(views[views.length - 2], minPriceTextSize, views[views.length - 1], regularPriceTextSize);
    }

    private void setSizes(TextView minPriceView, float minPriceSize, TextView regularPriceView, float regularPriceSize) {
        minPriceView.setTextSize(textSizeUnit, minPriceSize);
        regularPriceView.setTextSize(textSizeUnit, regularPriceSize);
    }

    /**
     * A container that has no width yet counts as fitting.
     */
    private boolean fitsIn(ViewGroup container, TextView[] views) {
        if (container.getWidth() == 0) {
            return true;
        }
        // E.g. a 360px container with 16px padding on each side leaves 328. Texts of 120, 110 and
        // 90 need 320 and fit; texts of 120, 110 and 110 need 340, so the prices shrink.
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        float needed = 0;
        for (TextView view : views) {
            needed += textWidth(view);
        }
        return needed <= available;
    }

    private float textWidth(TextView textView) {
        // A GONE view takes no room, so it adds nothing to the needed width.
        if (textView.getVisibility() == View.GONE) {
            return 0;
        }
        // Measures the whole text as one line with the view's own paint and adds its left and
        // right padding; margins are not counted.
        return textView.getPaint().measureText(textView.getText().toString())
                + textView.getPaddingLeft() + textView.getPaddingRight();
    }
}
