/*
 * Holds the ticket list, the page cursor and the last-page flag for one status, and issues ticket
 * requests. loadTickets fetches page one only when no list is held and otherwise shows the held
 * list again. loadPage fetches later pages until an empty page arrives. FirstPageCallback and
 * PageCallback write tickets, currentPage and lastPageReached directly, and those three values
 * round-trip through saveState and restoreState. reset clears them and sets a flag that onResume
 * consumes to reload once.
 */
package net.landavo.scenes.contact.tickets.list;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.TicketRequest;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

public class TicketListPresenterImpl implements TicketListPresenter {

    private TicketRequest api;

    TicketListView view;

    private String status;

    ArrayList<Ticket> tickets;

    int currentPage;

    boolean lastPageReached;

    private boolean needsReload;

    /**
     * Null or any status other than the three listed gives -1.
     */
    private int statusToTitleRes(String status) {
        if (status == null) {
            return -1;
        }
        switch (status) {
            case "active":
                return R.string.tickets_list_active_title;
            case "closed":
                return R.string.tickets_list_closed_title;
            case "resolved":
                return R.string.tickets_list_resolved_title;
        }
        return -1;
    }

    public TicketListPresenterImpl(ResourceStrings resources, AppState appState) {
        // The base path comes from the api_host resource with the "v2" suffix applied by
        // getSuffixedPath.
        api = new TicketRequest(resources.getSuffixedPath(R.string.api_host, "v2"), appState);
    }

    @Override
    public void loadTickets() {
        if (tickets == null) {
            view.showFooterLoading();
            // Null filters mean the request carries no page parameter; this is the first-page
            // request.
            api.listTickets(status, null, new FirstPageCallback(this));
        } else {
            view.showCachedTickets(tickets);
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        // Tickets are null here when none were saved; loadTickets then requests the first page
        // again.
        tickets = savedState.getParcelableArrayList("current_tickets");
        currentPage = savedState.getInt("current_page");
        lastPageReached = savedState.getBoolean("last_page_reached");

        view.resetEndlessScroll(currentPage);
    }

    @Override
    public void showData(TicketListView view) {
        this.view = view;
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelableArrayList("current_tickets", tickets);
        outState.putInt("current_page", currentPage);
        outState.putBoolean("last_page_reached", lastPageReached);
    }

    @Override
    public void onResume() {
        if (needsReload) {
            // The flag is cleared before reloading, so repeated onResume calls reload only once
            // per reset.
            needsReload = false;
            view.onTicketsChanged();

            loadTickets();
        }
    }

    @Override
    public void loadPage(int page) {
        if (lastPageReached) {
            view.hideFooterLoading();
            return;
        }
        RequestParameters filters = new RequestParameters();
        filters.setPage(page);
        view.showLoadingDelayed();
        api.listTickets(status, filters, new PageCallback(TicketListPresenterImpl.this, page));
    }

    @Override
    public void readArguments(Bundle extras) {
        if (extras == null) {
            return;
        }

        String title = extras.getString("title");
        status = extras.getString("status");
        if (title == null) {
            view.setTitleRes(statusToTitleRes(status));
        } else {
            view.setTitle(title);
        }
        tickets = extras.getParcelableArrayList("tickets");

        // Tickets passed in the extras count as page 1 already shown. Without them currentPage
        // stays 0 until the first-page response sets it to 1.
        currentPage = tickets == null ? 0 : 1;
        view.resetEndlessScroll(currentPage);
    }

    @Override
    public void reset() {
        // The view is not touched here. onResume clears the list and reloads because needsReload
        // is set.
        needsReload = true;
        tickets = null;
        currentPage = 0;
        lastPageReached = false;
    }
}
