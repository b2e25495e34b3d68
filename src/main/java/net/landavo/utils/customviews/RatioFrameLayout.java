/*
 * Frame layout that forces one dimension from the other using a width:height ratio read from XML,
 * 1:1 by default. Mode 9, the default, takes the available width and sets the height exactly; mode
 * 11 takes the available height and sets the width exactly; any other mode measures normally. The
 * ratio is computed as a double and the derived size truncated to int.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.landavo.R;

public class RatioFrameLayout extends FrameLayout {

    /**
     * Same defaults as the attribute fallbacks, so the one-argument constructor also sizes height
     * from width at 1:1.
     */
    private int mode = 9;
    private int ratioWidth = 1;
    private int ratioHeight = 1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout, defStyleAttr, defStyleRes);
        mode = attributes.getInt(R.styleable.RatioFrameLayout_rfl_mode, 9);
        ratioWidth = attributes.getInt(R.styleable.RatioFrameLayout_rfl_ratioWidth, 1);
        ratioHeight = attributes.getInt(R.styleable.RatioFrameLayout_rfl_ratioHeight, 1);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        double ratio = (double) ratioWidth / ratioHeight;

        switch (mode) {
            case 9:
                // Example: width 300 with ratio 16:9 gives 300 / 1.777... = 168.75, truncated to a
                // height of 168.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
                break;
            case 11:
                // Example: height 90 with ratio 2:1 gives 90 * 2.0 = 180 as the width.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
