/*
 * Callbacks that the presenter and its response callbacks make on the screen: toggling the loading
 * footer, replacing or appending tickets, setting titles, resetting the scroll page, and reporting
 * errors with a RetryRequest that reruns the failed load.
 */
package net.landavo.scenes.contact.tickets.list;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.utils.offline.RetryRequest;

public interface TicketListView {
    void showFooterLoading();

    void showTickets(List<Ticket> tickets);

    void onLoadError(String msg, ErrorType errorType, RetryRequest retryRequest);

    void resetEndlessScroll(int currentPage);

    void setTitleRes(int res);

    void setTitle(String title);

    void showErrorOverlay(String msg, ErrorType errorType, RetryRequest retryRequest);

    void showCachedTickets(ArrayList<Ticket> tickets);

    void hideFooterLoading();

    void showLoadingDelayed();

    void onTicketsChanged();
}
