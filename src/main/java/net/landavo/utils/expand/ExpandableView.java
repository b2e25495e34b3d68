/*
 * Wraps a view group with an expanded flag, false at first, and tells an optional change listener
 * whenever the flag is set.
 */
package net.landavo.utils.expand;

import android.view.ViewGroup;

public class ExpandableView {

    private ViewGroup view;
    private boolean expanded;

    protected OnExpandedChangeListener changeListener;

    public ExpandableView(ViewGroup view) {
        this.view = view;
        this.expanded = false;
    }

    public ViewGroup getView() {
        return view;
    }

    /**
     * The listener fires on every call, even when the value does not change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (changeListener == null) {
            return;
        }
        changeListener.onExpandedChanged(this.expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    //region interface: OnExpandedChangeListener
    public interface OnExpandedChangeListener {
        void onExpandedChanged(boolean expanded);
    }
    //endregion
}
