/*
 * Operations the list screen calls on its presenter. showData, inherited from BaseView, attaches
 * the view and must precede the others.
 */
package net.landavo.scenes.contact.tickets.list;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface TicketListPresenter extends BaseView<TicketListView> {

	void loadTickets();

	void restoreState(Bundle savedState);

	void saveState(Bundle outState);

	void onResume();

	void loadPage(int page);

	void readArguments(Bundle extras);

    void reset();
}
