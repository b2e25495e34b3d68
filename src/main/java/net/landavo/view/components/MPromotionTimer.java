/*
 * Adds nothing to PromotionTimer except the constructor with attributes, so it can be inflated
 * from layout XML.
 */
package net.landavo.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The promotion countdown of the home's banner rows, which start and stop their timers with the
 * tab (setCounterDate, start, stop of PromotionTimer).
 */
public class MPromotionTimer extends PromotionTimer {

    public MPromotionTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
