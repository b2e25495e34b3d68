/*
 * Draws a drawable between the edges of the selected tab of a TabLayout and slides it toward the
 * next tab as a ViewPager scrolls. A page listener passes position and offset to
 * updateIndicatorPosition, which reads the tab views, stores left and right edges and invalidates.
 * onDraw then stretches the drawable between those edges over the full view height. setTabLayout
 * must be called before scrolling, or updates are skipped. An edge of -1 means nothing is drawn,
 * and a right edge of 0 means draw to the full width.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.R;

public class BackgroundTabLayoutIndicator extends AppCompatImageView {
    /**
     * Edges come straight from the tab views' left and right in their strip and are used as canvas
     * x positions without conversion.
     */
    private int indicatorLeft;
    private int indicatorRight;
    private TabLayout tabLayout;
    private Drawable indicatorDrawable;

    public BackgroundTabLayoutIndicator(Context context) {
        super(context);
        // Starts hidden until a scroll position or single-page setup supplies edges.
        indicatorLeft = -1;
        indicatorRight = -1;
    }

    public BackgroundTabLayoutIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorLeft = -1;
        indicatorRight = -1;
        // Reads the custom attributes through the theme so style and theme values apply; the array
        // is recycled once setup has read it.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BackgroundTabLayoutIndicator, 0, 0);
        setup(attributes);

        attributes.recycle();
    }

    public BackgroundTabLayoutIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorLeft = -1;
        indicatorRight = -1;
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BackgroundTabLayoutIndicator, defStyleAttr, 0);
        setup(attributes);

        attributes.recycle();
    }

    final void updateIndicatorPosition(int position, float positionOffset) {
        int left;
        int right;

        if (tabLayout == null) {
            return;
        }
        // The tabs are the children of the TabLayout's first child, so position indexes straight
        // into that strip.
        final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        if (tabStrip == null) {
            return;
        }
        final View selectedChild = tabStrip.getChildAt(position);

        // A missing tab, or one not laid out yet with width 0, hides the indicator instead of
        // drawing at stale edges.
        if (selectedChild != null && selectedChild.getWidth() > 0) {
            left = selectedChild.getLeft();
            right = selectedChild.getRight();

            if (positionOffset > 0 && position < tabStrip.getChildCount() - 1) {
                // Draw the selection partway between the tabs
                View nextTitle = tabStrip.getChildAt(position + 1);
                // Linear blend toward the next tab: with the current tab at 0..100, the next at
                // 100..250 and offset 0.5, left = 0.5*100 + 0.5*0 = 50 and right = 0.5*250 +
                // 0.5*100 = 175, truncated to int.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
        } else {
            left = -1;
            right = -1;
        }
        indicatorLeft = left;
        indicatorRight = right;
        // Schedules onDraw with the new edges.
        this.invalidate();
    }

    /**
     * btli_indicator is the drawable and btli_indicatorTint the tint. A tint equal to
     * Integer.MIN_VALUE counts as not given. Without a drawable, the tint is not read at all.
     */
    private void setup(TypedArray attributes) {
        // Ignore if already set up
        if (indicatorDrawable != null) {
            return;
        }
        final Drawable indicator = attributes.getDrawable(R.styleable.BackgroundTabLayoutIndicator_btli_indicator);
        // Ignore if no indicator was provided
        if (indicator == null) {
            return;
        }
        setIndicatorDrawable(indicator);
        final int tint = attributes.getColor(R.styleable.BackgroundTabLayoutIndicator_btli_indicatorTint, Integer.MIN_VALUE);
        // Ignore if no tint was provided
        if (tint == Integer.MIN_VALUE) {
            return;
        }
        setIndicatorDrawableTint(tint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorLeft == -1 || indicatorRight == -1 || indicatorDrawable == null) {
            return;
        }
        // Right edge 0 is the single-page marker from setupWithViewPager; it is replaced by the
        // canvas width and kept, so later draws use that width too.
        if (indicatorRight == 0) {
            indicatorRight = canvas.getWidth();
        }
        indicatorDrawable.setBounds(indicatorLeft, 0, indicatorRight, canvas.getHeight());
        indicatorDrawable.draw(canvas);
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        // The tint must be applied after this, since setIndicatorDrawableTint works on whatever
        // drawable is current.
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setIndicatorDrawableTint(int tint) {
        if (indicatorDrawable == null) {
            return;
        }
        // mutate() gives this drawable its own state so the color filter does not tint other
        // drawables loaded from the same resource; SRC_IN keeps the drawable's alpha and replaces
        // its color with the tint.
        indicatorDrawable.mutate();
        indicatorDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * When the adapter's getCount() returns 1, no listener is attached and the edges are set to 0,0 so
     * onDraw fills the whole width. Otherwise the indicator follows page scrolling.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // getAdapter() is dereferenced here, so the adapter must be set before this call.
        if (viewPager.getAdapter().getCount() == 1) {
            indicatorLeft = 0;
            indicatorRight = 0;
        } else {
            viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
        }
    }
}
