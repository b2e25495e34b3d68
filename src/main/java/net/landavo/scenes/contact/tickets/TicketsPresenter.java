/*
 * Declares what the tickets fragment calls on its presenter: login and reload triggers, loading of
 * the description and of each status, category selection, and saving or restoring cached state
 * through a Bundle.
 */
package net.landavo.scenes.contact.tickets;

import android.os.Bundle;

import net.landavo.scenes.contact.tickets.models.TicketGroup;
import net.landavo.utils.bases.BaseView;

public interface TicketsPresenter extends BaseView<TicketsView>{
    void reload();
    void onRefresh();
    void onLoggedIn();
    void onLoginRequested();
    void loadData();
    void onStatusSelected(String status);
    void onCategorySelected(String status, TicketGroup group);
    void clearState();
    void restoreState(Bundle in);
    void saveState(Bundle out);
    String getCurrentStatus();
}
