/*
 * Keeps the tickets screen's state and sends its requests: a cached description plus one cached
 * ticket list per status, filled in by DescriptionCallback and TicketsLoadCallback, which write
 * the package-private fields directly. showData must set the view before any load, because every
 * load path calls it. clearState, onRefresh and reload all clear the caches through resetFields,
 * and the caches round-trip through a Bundle.
 */
package net.landavo.scenes.contact.tickets;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.TicketRequest;
import net.landavo.browser.PackageChecker;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.models.TicketGroup;

public class TicketsPresenterImpl implements TicketsPresenter, PackageChecker.CheckListener {
    final AppState sessionStore;
    TicketsDescription description;
    TicketsView view;

    private final ResourceStrings resourceProvider;
    private TicketRequest apiClient;
    private ArrayList<Ticket> activeTickets;
    private ArrayList<Ticket> resolvedTickets;
    private ArrayList<Ticket> closedTickets;
    /**
     * Starts false, so onLoggedIn does nothing until resetFields sets this flag; the next
     * onLoggedIn then reloads once and clears it.
     */
    private boolean needsReload;
    /**
     * Status of the category last toggled, or null; onLoggedIn and restoreState reload its
     * tickets, and the view compares against it.
     */
    private String currentStatus;

    private final PackageChecker packageChecker;

    public TicketsPresenterImpl(ResourceStrings resourceProvider, AppState sessionStore, PackageChecker packageChecker) {
        this.sessionStore = sessionStore;
        this.resourceProvider = resourceProvider;
        this.packageChecker = packageChecker;

        // The client is built once from the api_host string with a "v2" suffix and shares the
        // session store.
        apiClient = new TicketRequest(resourceProvider.getSuffixedPath(R.string.api_host, "v2"), sessionStore);
    }

    private void restartLoading() {
        resetFields();
        onLoggedIn();
    }

    /**
     * An unknown status is ignored, so only "active", "resolved" and "closed" are ever cached.
     */
    void storeTickets(String status, ArrayList<Ticket> tickets) {
        switch (status) {
            case "active":
                activeTickets = tickets;
                break;

            case "resolved":
                resolvedTickets = tickets;
                break;

            case "closed":
                closedTickets = tickets;
                break;
        }
    }

    /**
     * Drops every cache and arms needsReload, so the next onLoggedIn refetches the description and
     * the current status's tickets.
     */
    private void resetFields() {
        description = null;
        activeTickets = null;
        resolvedTickets = null;
        closedTickets = null;
        needsReload = true;
    }

    /**
     * Returns null both for a status not loaded yet and for an unknown status; callers treat null
     * as not loaded.
     */
    private ArrayList<Ticket> getTicketsForStatus(String status) {
        switch (status) {
            case "active":
                return activeTickets;

            case "resolved":
                return resolvedTickets;

            case "closed":
                return closedTickets;
        }

        return null;
    }

    // BEGIN TicketsPresenter implementation

    @Override
    public String getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public void restoreState(Bundle in) {
        if (in == null)
            return;

        description = in.getParcelable("tickets_desc");
        activeTickets = in.getParcelableArrayList("tickets_status_active");
        resolvedTickets = in.getParcelableArrayList("tickets_status_resolved");
        closedTickets = in.getParcelableArrayList("tickets_status_closed");
        currentStatus = in.getString("current_status");

        // If that status's list was saved, it is shown from cache; otherwise it is fetched.
        if (currentStatus != null)
            loadTickets(currentStatus);
    }

    @Override
    public void onResolved(String actionUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("apiHostArgument", actionUrl);
        view.openExternalPage(false, bundle);
    }

    @Override
    public void onResolved(String urlToOpen, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("apiHostArgument", urlToOpen);
        bundle.putString("packageNameArgument", packageName);
        view.openExternalPage(true, bundle);
    }

    @Override
    public void onStatusSelected(String status) {
        ArrayList<Ticket> tickets = getTicketsForStatus(status);
        view.showTicketList(status, tickets);
    }

    @Override
    public void onCategorySelected(String status, TicketGroup group) {
        currentStatus = status;

        // A group that already holds tickets is left as it is.
        if (group.getTickets() == null)
            loadTickets(status);
    }

    @Override
    public void showData(TicketsView view) {
        this.view = view;
        this.view.onReset();
    }

    @Override
    public void clearState() {
        resetFields();
    }

    @Override
    public void onRefresh() {
        restartLoading();
    }

    @Override
    public void onLoginRequested() {
        String url = KidAuth.buildAuthUrl(resourceProvider, sessionStore, "tickets");
        // The checker gets the api_host string as its package name and this presenter as listener.
        // Its onResolved callbacks then open the URL, in custom tabs when a package name comes
        // back.
        packageChecker.setPackageName(resourceProvider.getString(R.string.api_host));
        packageChecker.setListener(this);
        packageChecker.check(url);
    }

    @Override
    public void reload() {
        restartLoading();
    }

    @Override
    public void saveState(Bundle out) {
        out.putParcelable("tickets_desc", description);
        out.putParcelableArrayList("tickets_status_active", activeTickets);
        out.putParcelableArrayList("tickets_status_resolved", resolvedTickets);
        out.putParcelableArrayList("tickets_status_closed", closedTickets);
        out.putString("current_status", currentStatus);
    }

    public void loadTickets(String status) {
        ArrayList<Ticket> cachedTickets = getTicketsForStatus(status);
        // On a cache miss the category is flagged before the request; on a hit the cached list is
        // shown with no request.
        if (cachedTickets == null) {
            view.showCategoryEmpty(status);
            apiClient.listTickets(status, null, new TicketsLoadCallback(this, status));
        } else
            view.showTickets(status, cachedTickets);
    }

    @Override
    public void onLoggedIn() {
        if (!needsReload)
            return;

        needsReload = false;
        view.showLoggedIn();
        loadData();

        if (currentStatus != null)
            loadTickets(currentStatus);
    }

    @Override
    public void loadData() {
        // With no access token the logged-out panel is shown. With a token but no cached
        // description it is fetched with the loading flags on. Otherwise the cache is shown.
        if (sessionStore.getAccessToken() == null)
            view.showLoggedOut();
        else if (description == null) {
            view.showLoadingCategories();
            apiClient.getTicketsDescription(new DescriptionCallback(this));
        } else
            view.showDescription(description);
    }

    // END TicketsPresenter implementation

    @Override
    public void onInvalid() {
        // no-op
    }
}
