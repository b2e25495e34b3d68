/*
 * Sets the title face both when text is measured and when it is drawn, so the measured width
 * matches what is painted.
 */
package net.landavo.view.components;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import net.landavo.LandavoApplication;

/**
 * Sets a toolbar title in the app's title face.
 */
public class TitleSpan extends MetricAffectingSpan {

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(LandavoApplication.getTypeface());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }
}
