/*
 * Draws the children into an offscreen layer, then paints a diagonal white gradient over that
 * layer with SRC_ATOP. SRC_ATOP keeps the layer's alpha and only tints pixels the children made
 * opaque. onSizeChanged rebuilds the gradient to run corner to corner for each new size. setState
 * switches dispatchDraw between this path and a plain draw, redrawing at once.
 */
package net.landavo.utils.customviews.foil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container that lays a glossy foil sheen over its content while it is active. The sheen is
 * drawn only where the children have drawn, so it follows the card's shape.
 */
public class GummyFoilLayout extends FrameLayout {

    /**
     * The card is shown with its foil.
     */
    public static final int STATE_ACTIVE = -12345;
    /**
     * The card is shown plain, e.g. while it is loading.
     */
    public static final int STATE_INACTIVE = -12346;

    /**
     * Shared by every draw; init sets its transfer mode once, and onSizeChanged replaces its
     * shader.
     */
    private final Paint foilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_ACTIVE;

    public GummyFoilLayout(Context context) {
        super(context);
        init();
    }

    public GummyFoilLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GummyFoilLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        foilPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Takes STATE_ACTIVE or STATE_INACTIVE; any other value shows the card plain.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a 300 by 400 card the gradient runs from (0,0) to (300,400). It is clear up to a
        // fifth of that line and again after four fifths, and peaks halfway at white with alpha
        // 90.
        super.onSizeChanged(w, h, oldw, oldh);
        // A diagonal band of light, strongest across the middle of the card.
        foilPaint.setShader(new LinearGradient(0, 0, w, h,
                new int[]{Color.TRANSPARENT, Color.argb(90, 255, 255, 255), Color.TRANSPARENT},
                new float[]{0.2f, 0.5f, 0.8f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero width or height means no size has been reported yet and the paint has no shader,
        // so the foil step is skipped.
        if (state != STATE_ACTIVE || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer makes SRC_ATOP's destination just the children's pixels. Drawn straight onto
        // the window's canvas, the sheen would also land on whatever lies behind the card.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), foilPaint);
        // Restoring to the saved count composites the layer, sheen included, back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
