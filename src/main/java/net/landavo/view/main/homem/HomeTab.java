/*
 * Holds no state; each implementer keeps its own selection state and chooses its own label for
 * getTabName.
 */
package net.landavo.view.main.homem;

/**
 * A page of the home screen's tabs: the host tells it when its tab is selected, selected again or
 * left, and names the tab by getTabName.
 */
public interface HomeTab {

    void onSelected();

    void onReselected();

    void onUnselected();

    String getTabName();
}
