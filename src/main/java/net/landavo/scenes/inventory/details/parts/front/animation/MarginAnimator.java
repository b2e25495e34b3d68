package net.landavo.scenes.inventory.details.parts.front.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import java.util.EnumMap;
import java.util.Map;

import net.landavo.utils.Direction;

/**
 * Collects height and margin animations for views into a shared AnimationSet and plays them
 * together on a container view, or applies their end values at once when disabled. Callers queue
 * work with animateHeight and animateMargins, then call playAnimation; reset starts a fresh set
 * for the next round. The enabled flag is checked both when queuing and when playing, so it has to
 * be set before queuing. On each frame, HeightAnimation and MarginAnimation call back into
 * interpolate and applyMargins.
 */
public class MarginAnimator {
    /**
     * Starts false, so until setEnabled(true) every animate call jumps straight to its end state
     * and playAnimation does nothing.
     */
    private boolean enabled = false;
    private final Context context;
    /**
     * Created with shareInterpolator set to true, so its members use the set's interpolator. It
     * grows with each queued animation until reset replaces it.
     */
    private AnimationSet animationSet;

    public MarginAnimator(Context context) {
        this.context = context;
        this.animationSet = new AnimationSet(true);
    }

    // Yields endValue at time 0 and startValue at time 1.
    int interpolate(int startValue, int endValue, float interpolatedTime) {
        // For example, interpolate(16, 40, 0.25f) is 4 + 40 - 10 = 34; the int cast truncates any
        // fraction toward zero.
        return (int) (startValue * interpolatedTime + endValue - endValue * interpolatedTime);
    }

    /**
     * Takes a snapshot of the current margin for each requested direction, so later frames
     * interpolate from fixed values rather than from margins they have already changed. A repeated
     * direction just overwrites the same key.
     */
    private Map<Direction, Integer> readMargins(RelativeLayout.LayoutParams params, Direction... directions) {
        Map<Direction, Integer> margins = new EnumMap<>(Direction.class);
        for (Direction direction : directions) {
            int margin;
            switch (direction) {
                case TOP:
                    margin = params.topMargin;
                    break;
                case BOTTOM:
                    margin = params.bottomMargin;
                    break;
                case LEFT:
                    margin = params.leftMargin;
                    break;
                case RIGHT:
                // Any direction other than the three named ones reads the right margin.
                default:
                    margin = params.rightMargin;
                    break;
            }
            margins.put(direction, margin);
        }
        return margins;
    }

    void applyMargins(View view, RelativeLayout.LayoutParams params, int smallHeight, float interpolatedTime,
                      Map<Direction, Integer> startingMargins, Direction... directions) {
        for (Direction direction : directions) {
            // Gives the starting margin at time 0 and smallHeight at time 1. A direction missing
            // from startingMargins fails on unboxing.
            int margin = interpolate(smallHeight, startingMargins.get(direction), interpolatedTime);
            // There is no default here, so a direction outside the four cases is computed but not
            // applied.
            switch (direction) {
                case TOP:
                    params.topMargin = margin;
                    break;
                case BOTTOM:
                    params.bottomMargin = margin;
                    break;
                case LEFT:
                    params.leftMargin = margin;
                    break;
                case RIGHT:
                    params.rightMargin = margin;
                    break;
            }
        }
        // Reassigning the changed params makes the view request a new layout with the new margins.
        view.setLayoutParams(params);
    }

    public void reset() {
        // Animations already started on a view are not touched; later calls add to the new, empty
        // set.
        this.animationSet = new AnimationSet(true);
    }

    public void playAnimation(View contentArea) {
        // Plays nothing when disabled, because the animate methods then applied their end states
        // directly and queued nothing.
        if (contentArea != null && enabled) {
            contentArea.startAnimation(animationSet);
        }
    }

    /**
     * Shrinks view from its current measured height to smallHeight. When disabled, it sets the
     * height at once and fires the callback.
     */
    public void animateHeight(final View view, int smallHeight, final AnimationFinishListener callback) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        // Disabled path: jump to the final height and report completion synchronously, with no
        // animation queued.
        if (!enabled) {
            params.height = smallHeight;
            view.setLayoutParams(params);
            if (callback == null) {
                return;
            }
            callback.onFinished();
            return;
        }

        // The current laid-out height is the starting point; before the first layout, getHeight
        // returns 0.
        int largeHeight = view.getHeight();

        Animation heightAnimation = new HeightAnimation(this, params, smallHeight, largeHeight, view);
        heightAnimation.setDuration(250L);
        // The callback fires when this height animation ends, which can only happen after
        // playAnimation starts the set.
        heightAnimation.setAnimationListener(new AnimationEndListener(this, callback));
        animationSet.addAnimation(heightAnimation);
    }

    public void animateMargins(final View view, int smallHeightResId, Direction... directions) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // The target margin comes from a dimension resource, converted to whole pixels.
        final int smallHeight = context.getResources().getDimensionPixelSize(smallHeightResId);

        // Starting margins must be read before any change, since the disabled path overwrites them
        // right after.
        Map<Direction, Integer> startingMargins = readMargins(params, directions);

        if (!enabled) {
            // Time 1 gives the target value for every listed direction, matching the animation's
            // final frame.
            applyMargins(view, params, smallHeight, 1f, startingMargins, directions);
            return;
        }

        // No end listener is attached here; only animateHeight reports completion.
        Animation marginTopAnimation = new MarginAnimation(this, view, params, smallHeight, startingMargins, directions);
        marginTopAnimation.setDuration(250L);
        animationSet.addAnimation(marginTopAnimation);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface AnimationFinishListener {
        void onFinished();
    }
}
