/*
 * Animator callback that reports the start of a height animation to the expander's expanded or
 * collapsed listener, picked by the view's expanded flag at that moment.
 */
package net.landavo.utils.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final Expander expander;
    final ExpandableView expandableView;

    ExpandAnimatorListener(final Expander expander, final ExpandableView expandableView) {
        this.expander = expander;
        this.expandableView = expandableView;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        super.onAnimationStart(animator);
        // This fires at start, not end, so listeners hear before the height changes; an expanded
        // view with no expanded listener reports nothing.
        if (expandableView.isExpanded() && expander.expandedListener != null) {
            expander.expandedListener.onExpanded(expandableView.getView());
            return;
        }
        if (!expandableView.isExpanded() && expander.collapsedListener != null) {
            expander.collapsedListener.onCollapsed(expandableView.getView());
        }
    }
}
