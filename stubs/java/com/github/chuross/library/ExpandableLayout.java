// Stand-in for chuross' ExpandableLayout (com.github.chuross:expandablelayout), which no registry
// serves: the older generation's offer rows are inflated inside it from XML, and the community
// offers switch expands or collapses them; here expanding shows the layout and collapsing hides
// it, without the animation.
package com.github.chuross.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand(boolean animate) {
        setVisibility(VISIBLE);
    }

    public void collapse(boolean animate) {
        setVisibility(GONE);
    }
}
