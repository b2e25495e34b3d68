/*
 * Base for height animations: it animates a view's layout height and, through
 * ExpandAnimatorListener, tells the expanded or collapsed listener when each animation begins.
 */
package net.landavo.utils.expand;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Expander {
    protected List<ExpandableView> views;

    protected OnExpandedListener expandedListener;

    protected OnCollapsedListener collapsedListener;

    public Expander() {
        views = new ArrayList<>();
    }


    protected void animateHeight(ExpandableView view, int startHeight, int endHeight) {
        if (view == null) {
            return;
        }

        // Over 300 ms each frame writes the animated int into the layout height, reapplies the
        // params so layout runs again, and invalidates; for example 0 to 200 grows the view to 200
        // px. The view must already have layout params.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = view.getView().getLayoutParams();
            layoutParams.height = (Integer) animation.getAnimatedValue();
            view.getView().setLayoutParams(layoutParams);
            view.getView().invalidate();
        });
        valueAnimator.addListener(new ExpandAnimatorListener(this, view));
        valueAnimator.start();
    }


    //region interface: OnCollapsedListener
    public interface OnCollapsedListener {
        void onCollapsed(ViewGroup collapsedView);
    }
    //endregion

    //region interface: OnExpandedListener
    public interface OnExpandedListener {
        void onExpanded(ViewGroup expandedView);
    }
    //endregion
}
