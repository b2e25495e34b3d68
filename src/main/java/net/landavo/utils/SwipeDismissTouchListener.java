/*
 * Handles one gesture at a time. ACTION_DOWN records the start and, if canDismiss allows it,
 * obtains a VelocityTracker; the tracker being present marks a gesture that may be dismissed.
 * Moves beyond the touch slop make the view follow the finger and fade. UP chooses between
 * slideOut and slideBack, and endSwipe releases the tracker and calls onSwipeEnd.
 */
package net.landavo.utils;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a view sideways to dismiss it: a swipe past half its width, or a fling, slides
 * it out and hands it to the callbacks; a shorter swipe slides it back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        /**
         * Asked when a touch starts; false leaves the view where it is.
         */
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);

        /**
         * The swipe that canDismiss allowed has ended, dismissed or not.
         */
        void onSwipeEnd();
    }

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final long animationTime;

    private float downX;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        animationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative coordinates.
                downX = event.getRawX();
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                if (Math.abs(deltaX) > slop) {
                    swiping = true;
                    // Keeps the parent, such as a scrolling list, from intercepting the rest of a
                    // gesture once it has become a swipe.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    // On a 400 px wide view, a 100 px drag gives alpha 0.75; a drag of the full
                    // width or more gives 0.
                    view.setAlpha(1 - Math.min(1f, Math.abs(deltaX) / view.getWidth()));
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float distance = event.getRawX() - downX;
                float velocity = velocityTracker.getXVelocity();
                // Velocity is in pixels per second. A fling must also point the way the finger
                // moved, so flicking back toward the start does not dismiss.
                boolean fling = Math.abs(velocity) > minFlingVelocity && (velocity < 0) == (distance < 0);
                boolean swiped = swiping;
                // Example on a 400 px view: releasing at -250 px passes the half width of 200 and
                // slides out to -400, while a 150 px drag slides back unless it was a fling.
                // Gestures that never passed the slop always slide back.
                if (swiped && (Math.abs(distance) > view.getWidth() / 2 || fling)) {
                    slideOut(distance < 0 ? -view.getWidth() : view.getWidth());
                } else {
                    slideBack();
                }
                endSwipe();
                // The up event is consumed only when it ended a swipe, so a plain tap is left to
                // the view.
                return swiped;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    slideBack();
                    endSwipe();
                }
                return false;

            default:
                return false;
        }
    }

    private void slideOut(float toX) {
        view.animate().translationX(toX).alpha(0).setDuration(animationTime).withEndAction(new Runnable() {
            @Override
            public void run() {
                // onDismiss runs when the animation ends. The translation and alpha are then
                // restored, so the view can be shown again as it was.
                callbacks.onDismiss(view, token);
                view.setTranslationX(0);
                view.setAlpha(1);
            }
        });
    }

    private void slideBack() {
        view.animate().translationX(0).alpha(1).setDuration(animationTime);
    }

    private void endSwipe() {
        // Clearing the tracker means any further moves are ignored until the next down event.
        velocityTracker.recycle();
        velocityTracker = null;
        swiping = false;
        callbacks.onSwipeEnd();
    }
}
