package net.landavo.utils.bases.chooser;

/**
 * View side of a chooser: the list shows which row is the chosen one.
 */
public interface ChooserView {

    /**
     * Ticks the row at the position; -1 ticks none.
     */
    void highlightItem(int position);
}
