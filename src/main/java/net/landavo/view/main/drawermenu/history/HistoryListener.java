/*
 * Callbacks that SearchHistoryAdapter makes from a row's tap, long tap and cross.
 */
package net.landavo.view.main.drawermenu.history;

/**
 * What the search history's rows report: a query picked to edit, a query to search again, a query
 * to drop from the history.
 */
public interface HistoryListener {

    void onItemSelected(String query);

    void onItemSubmitted(String query);

    void onItemRemoved(String query);
}
