/*
 * Declares the callbacks the presenter uses to drive the tickets screen: logged-in and logged-out
 * layouts, description counts, each status's loading, tickets and errors, opening a full ticket
 * list, and launching an external page. Error callbacks carry a RetryRequest that the view can
 * queue.
 */
package net.landavo.scenes.contact.tickets;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.utils.offline.RetryRequest;

public interface TicketsView {
    void onReset();
    void showLoggedIn();
    void showLoggedOut();
    void showDescription(TicketsDescription description);
    void showTicketsError(String errorMessage, ErrorType type, RetryRequest request);
    void showCategoryEmpty(String category);
    void showLoadingCategories();
    void showTickets(String status, List<Ticket> tickets);
    void showTicketList(String status, ArrayList<Ticket> tickets);
    void showCategoryError(String category, String errorMessage, ErrorType type, RetryRequest request);
    void openExternalPage(boolean customTabs, Bundle bundle);
}
