/*
 * Progress bar whose indeterminate drawable is a spinning gradient ring colored from XML
 * attributes. Colors come from a color array resource if one is given, otherwise from the start,
 * middle and end color attributes in that order. The ring shape resource receives those colors, is
 * wrapped in a rotate drawable of 0 to 180 degrees, placed in a layer, and that layer is wrapped
 * in another rotate drawable of 0 to 1080 degrees. The result replaces the indeterminate drawable.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;

public class MultiColorProgressBar extends ProgressBar {
    public MultiColorProgressBar(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MultiColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MultiColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Created from code with no attributes, the bar keeps the platform's indeterminate
        // drawable.
        if (attrs == null) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        // Each read obtains and recycles its own TypedArray; -1 marks an absent color, so a color
        // whose int value is -1 is treated as absent too.
        Integer endColor = readColor(context, attrs, R.styleable.MultiColorProgressBar_mcpb_endColor);
        Integer middleColor = readColor(context, attrs, R.styleable.MultiColorProgressBar_mcpb_middleColor);
        Integer startColor = readColor(context, attrs, R.styleable.MultiColorProgressBar_mcpb_startColor);

        // Colors go into the gradient from start to middle to end. Missing ones are skipped.
        if (startColor != -1) {
            colors.add(startColor);
        }
        if (middleColor != -1) {
            colors.add(middleColor);
        }
        if (endColor != -1) {
            colors.add(endColor);
        }


        // A color array takes priority over the single colors.
        int[] colorList = readColorArray(context, attrs, R.styleable.MultiColorProgressBar_mcpb_colors);
        // With no array and no single colors, an empty array is passed and the fallback color
        // below is used.
        if (colorList.length > 0) {
            setupIndeterminateColors(context, colorList);
        } else {
            setupIndeterminateColors(context, toIntArray(colors));
        }


    }

    private void setupIndeterminateColors(Context context, int... colors) {
        RotateDrawable rotateDrawable = new RotateDrawable();
        rotateDrawable.setFromDegrees(0);
        rotateDrawable.setToDegrees(180);
        Drawable shape = ContextCompat.getDrawable(context, R.drawable.multi_color_progress_ring_shape);
        // A shape of any other type keeps its own colors.
        if (shape instanceof GradientDrawable) {
            // The gradient always gets at least two colors: a single color is doubled into a flat
            // ring, and none falls back to holo_orange_dark twice.
            if (colors.length < 2) {
                if (colors.length > 0) {
                    colors = new int[]{colors[0], colors[0]};
                } else {
                    int color = ContextCompat.getColor(context, android.R.color.holo_orange_dark);
                    colors = new int[]{color, color};
                }
            }
            ((GradientDrawable) shape).setColors(colors);
        }
        rotateDrawable.setDrawable(shape);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{rotateDrawable});
        // Both rotations follow the drawable level that the progress bar animates; the outer one
        // spans 1080 degrees, three full turns, and the inner one adds up to 180 more.
        RotateDrawable finalRotate = new RotateDrawable();
        finalRotate.setFromDegrees(0);
        finalRotate.setToDegrees(1080);
        finalRotate.setDrawable(layerDrawable);
        setIndeterminateDrawable(finalRotate);
    }

    private int[] readColorArray(Context context, AttributeSet attrs, int index) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MultiColorProgressBar);
        try {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                // The attribute holds an integer-array resource id; 0 means absent and yields an
                // empty array.
                return getResources().getIntArray(resId);
            } else {
                return new int[]{};
            }

        } finally {
            attributes.recycle();
        }
    }

    private int[] toIntArray(List<Integer> list) {
        int[] ret = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            ret[i] = list.get(i);
        return ret;
    }

    private Integer readColor(Context context, AttributeSet attrs, int index) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MultiColorProgressBar, 0, 0);
        Integer ret;
        try {
            ret = attributes.getColor(index, -1);
        } finally {
            attributes.recycle();
        }
        Log.d("MultiColorProgressBar", "" + ret);
        return ret;

    }
}
