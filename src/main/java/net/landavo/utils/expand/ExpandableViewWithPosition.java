/*
 * Expandable view tagged with a fixed position; it listens to its own expanded changes and
 * forwards each one together with that position.
 */
package net.landavo.utils.expand;

import android.view.ViewGroup;

public class ExpandableViewWithPosition extends ExpandableView implements ExpandableView.OnExpandedChangeListener {

    private OnPositionChangedListener positionListener;

    private int position;

    public ExpandableViewWithPosition(ViewGroup view, int position) {
        super(view);

        this.position = position;
        // Self-registration makes every setExpanded call reach onExpandedChanged, which reports
        // nothing until a position listener is set.
        this.changeListener = this;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ExpandableViewWithPosition setPositionListener(OnPositionChangedListener positionListener) {
        this.positionListener = positionListener;
        return this;
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        if (positionListener == null) {
            return;
        }
        positionListener.onPositionChanged(expanded, position);
    }

    //region interface: OnPositionChangedListener
    public interface OnPositionChangedListener {
        void onPositionChanged(boolean expanded, int position);
    }
    //endregion
}
