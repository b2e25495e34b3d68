package net.landavo.scenes.inventory.details.parts.front.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import java.util.Map;

import net.landavo.utils.Direction;

/**
 * Animation that hands every frame to MarginAnimator.applyMargins. That method moves the listed
 * margins of a view in a RelativeLayout from their recorded starting values toward targetSize and
 * reapplies the layout params.
 */
class MarginAnimation extends Animation {

    final MarginAnimator animator;
    final View view;
    final RelativeLayout.LayoutParams params;
    final int targetSize;
    /**
     * Margins read before the animation starts, keyed by Direction. It must contain every entry of
     * directions, since applyMargins unboxes each lookup.
     */
    final Map startMargins;
    final Direction[] directions;

    MarginAnimation(MarginAnimator animator, View view, RelativeLayout.LayoutParams params, int targetSize,
                    Map startMargins, Direction[] directions) {
        this.animator = animator;
        this.view = view;
        this.params = params;
        this.targetSize = targetSize;
        this.startMargins = startMargins;
        this.directions = directions;
    }

    @Override
    protected void applyTransformation(float progress, Transformation transformation) {
        // The framework's progress goes straight through, so progress 0 keeps the starting margins
        // and 1 reaches targetSize.
        animator.applyMargins(
                view,
                params,
                targetSize,
                progress,
                startMargins,
                directions
        );
    }
}
