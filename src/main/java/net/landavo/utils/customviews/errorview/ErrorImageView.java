/*
 * Image view that hops on touch: pressing swaps to a second drawable and the hop height, and
 * releasing restores the first drawable and the stay height. A click fires only if the release
 * comes within 500 ms of the press, which the pressed flag tracks.
 */
package net.landavo.utils.customviews.errorview;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import net.landavo.R;
import net.landavo.utils.ImageUtils;

public class ErrorImageView extends AppCompatImageView {

    /**
     * Set on each press and cleared 500 ms later. For example, releasing after 300 ms clicks, but
     * releasing after 700 ms does not.
     */
    private boolean pressed;

    public ErrorImageView(Context context) {
        super(context);
    }

    public ErrorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clearPressedAfterDelay() {
        new Handler().postDelayed(() -> pressed = false, 500);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a click listener the view keeps the default touch handling and never hops.
        if (!hasOnClickListeners()) {
            return super.onTouchEvent(event);
        }
        // The cast requires the parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams)getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                ImageUtils.setImage(this, R.drawable.ic_king_hop_2);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.error_image_hop_size);
                setLayoutParams(layoutParams);
                clearPressedAfterDelay();
                return true;
            case MotionEvent.ACTION_UP:
                ImageUtils.setImage(this, R.drawable.ic_king_hop_1);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.error_image_stay_size);
                setLayoutParams(layoutParams);
                if (pressed) {
                    performClick();
                }
                return true;
        }
        // Moves, cancels and other actions get the default handling and leave the image and height
        // unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
}
