/*
 * Keeps an opened flag and sets the last child's translationX to 0 when closed, or to minus the
 * first child's width when open, optionally animated. open and close move the view first, then
 * update the flag, calling the listener only when the flag actually changed. With fewer than two
 * children nothing moves, though the flag and the listener still update.
 */
package net.landavo.utils.customviews.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row with a main view on top of a secondary view: opening slides the main view (the last child)
 * to the start by the width of the secondary view (the first child) and reveals it; closing
 * slides it back.
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 200;

    private boolean opened;
    private StateChangeListener stateChangeListener;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        View secondaryView = getChildAt(0);
        // A missing first child gives offset 0, and a first child 80 px wide puts the main view at
        // -80. Before layout that width is 0, which onLayout corrects.
        moveMainView(secondaryView == null ? 0 : -secondaryView.getWidth(), animate);
        setOpened(true);
    }

    public void close(boolean animate) {
        moveMainView(0, animate);
        setOpened(false);
    }

    /**
     * A row opened before it was laid out gets its offset once the secondary view has a width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (opened && changed && getChildCount() > 1) {
            // Set without animation because the row is being laid out. changed is false on a
            // relayout at the same bounds, so the offset is then left as it is.
            moveMainView(-getChildAt(0).getWidth(), false);
        }
    }

    /**
     * A null listener stops the reports.
     */
    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    private void moveMainView(float translationX, boolean animate) {
        if (getChildCount() < 2) {
            return;
        }
        View mainView = getChildAt(getChildCount() - 1);
        // Cancelling first stops a running animation from finishing at its old target, for example
        // a close issued halfway through an open.
        mainView.animate().cancel();
        if (animate) {
            mainView.animate().translationX(translationX).setDuration(ANIMATION_DURATION).start();
        } else {
            mainView.setTranslationX(translationX);
        }
    }

    private void setOpened(boolean opened) {
        // Compared before assigning, so repeated open or close calls do not report to the listener
        // again.
        boolean changed = this.opened != opened;
        this.opened = opened;
        if (changed && stateChangeListener != null) {
            stateChangeListener.onStateChanged(opened);
        }
    }

    public interface StateChangeListener {
        void onStateChanged(boolean isOpen);
    }
}
