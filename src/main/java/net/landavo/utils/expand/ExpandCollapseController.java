/*
 * Animates a view's height between zero and a given size and registers itself as the base class
 * listeners, so each animation start comes back here and is passed on as a height callback.
 */
package net.landavo.utils.expand;

import android.view.ViewGroup;

public class ExpandCollapseController extends Expander implements Expander.OnExpandedListener, Expander.OnCollapsedListener {

    private OnCollapsedHeightListener collapsedHeightListener;

    private OnExpandedHeightListener expandedHeightListener;

    private int height;

    public ExpandCollapseController() {
        // Self-registration is what routes ExpandAnimatorListener's start events into onExpanded
        // and onCollapsed below.
        collapsedListener = this;
        expandedListener = this;
    }

    @Override
    public void onExpanded(ViewGroup expandedView) {
        if (expandedHeightListener == null) {
            return;
        }
        expandedHeightListener.onExpandedHeight(height);
    }

    @Override
    public void onCollapsed(ViewGroup collapsedView) {
        if (collapsedHeightListener == null) {
            return;
        }
        collapsedHeightListener.onCollapsedHeight(height);
    }

    public void expand(ExpandableView view, int height) {
        // The flag must be set before animateHeight, because the animator listener reads it at
        // start to choose expanded or collapsed; for example expand(v, 200) animates 0 to 200.
        view.setExpanded(true);
        animateHeight(view, 0, height);
    }

    public void collapse(ExpandableView view, int height) {
        view.setExpanded(false);
        animateHeight(view, height, 0);
    }

    //region interface: OnExpandedHeightListener
    public interface OnExpandedHeightListener {
        void onExpandedHeight(int expandedHeight);
    }
    //endregion

    //region interface: OnCollapsedHeightListener
    public interface OnCollapsedHeightListener {
        void onCollapsedHeight(int collapsedHeight);
    }
    //endregion
}
