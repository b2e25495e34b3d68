/*
 * Shows the ticket categories, one expandable group per status ("active", "resolved", "closed"),
 * or a logged-out panel with a login button. The fragment is the view for TicketsPresenterImpl. On
 * view creation it builds the groups, hands itself to the presenter, restores saved state and
 * starts loading, and the presenter then calls the TicketsView methods. Local broadcasts for
 * ticket changes and login events reset or reload the presenter. Failed requests are queued as
 * retries in the base class and cancelled when the login state changes.
 */
package net.landavo.scenes.contact.tickets;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.browser.PackageChecker;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.adapters.TicketTypesAdapter;
import net.landavo.scenes.contact.tickets.models.TicketGroup;
import net.landavo.scenes.contact.tickets.receivers.TicketChangedReceiver;
import net.landavo.scenes.contact.tickets.create.NewTicketActivity;
import net.landavo.scenes.contact.tickets.details.TicketDetailsActivity;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.scenes.contact.tickets.list.TicketEndlessListActivity;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.NotificationHelper;
import net.landavo.utils.offline.RetryRequest;
import net.landavo.utils.offline.RetryRequestFragment;

public class TicketsFragment extends RetryRequestFragment<TicketsPresenter> implements TicketsView, TicketTypesAdapter.Listener, LoginReceiver.Listener {
    private static final String TAG = "TicketsFragment";

    protected RecyclerView ticketsCategoriesRecyclerView;
    private TicketTypesAdapter categoriesAdapter;
    protected ViewGroup loggedOffView;

    protected View loginButton;
    private TicketChangedReceiver ticketsReceiver;
    private LoginReceiver loginReceiver;

    @Override
    protected TicketsPresenter createPresenter() {
        Activity activity = getActivity();
        // The activity must be attached here, since its package manager is read without a null
        // check.
        return new TicketsPresenterImpl(new ResourceStrings(activity), new AppState(activity),
                new PackageChecker(activity.getPackageManager()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tickets;
    }

    protected String getScreenTag() {
        return TAG;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.TICKETS;
    }

    private void cleanupAttachments() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.startService(new Intent(activity, AttachmentCleanupIntentService.class));
    }

    /**
     * The list may be null when that status has not been loaded yet.
     */
    private void openTicketList(String status, ArrayList<Ticket> tickets) {
        if (getActivity() == null)
            return;

        TicketEndlessListActivity.IntentBuilder builder = new TicketEndlessListActivity.IntentBuilder(getActivity(), status);
        builder.putTickets(tickets);
        startActivity(builder.build());
    }

    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // A ticket-changed broadcast only clears the presenter's caches. The refetch comes with
        // the next onLoggedIn, for example in onResume.
        ticketsReceiver = new TicketChangedReceiver(() -> presenter.clearState());
        loginReceiver = new LoginReceiver(this);

        // Both receivers are unregistered in onDestroy.
        broadcastManager.registerReceiver(ticketsReceiver, new IntentFilter("net.landavo.TICKET_CHANGED"));
        broadcastManager.registerReceiver(loginReceiver, new IntentFilter("net.landavo.LOGIN_ACTION"));
	}

    private void setupCategories() {
        ticketsCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesAdapter = new TicketTypesAdapter();
        ticketsCategoriesRecyclerView.setAdapter(categoriesAdapter);

        List<TicketGroup> groups = new ArrayList<>();
        groups.add(new TicketGroup(1));
        groups.add(new TicketGroup("active"));
        groups.add(new TicketGroup("resolved"));
        groups.add(new TicketGroup("closed"));

        categoriesAdapter.setTicketTypes(groups);
        categoriesAdapter.setListener(this);
    }

    @Override
    public void openExternalPage(boolean customTabs, Bundle bundle) {
        Activity activity = getActivity();
        if(activity == null)
            return;

        // customTabs picks CustomTabsActivity, otherwise WebViewActivity. The presenter's bundle
        // carries the URL and, for custom tabs, the package name.
        Intent intent;
        if (customTabs)
            intent = new Intent(activity, CustomTabsActivity.class);
        else
            intent = new Intent(activity, WebViewActivity.class);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onTypeToggled(int type, TicketGroup group) {
        // The presenter records the status as current and fetches the group's tickets only if the
        // group has none.
        presenter.onCategorySelected(categoryToStatus(type), group);
    }

    @Override
    public void onTicketsRequested(int type) {
        // Opens the full list screen with whatever the presenter has cached for that status.
        presenter.onStatusSelected(categoryToStatus(type));
    }

    private void showBottomBarBadge(int count) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        NotificationHelper.broadcastNotification(activity, 615, count);
    }

    private void updateBottomBar() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        NotificationHelper.refreshExcludingTickets(activity);
    }

    /**
     * Maps types 1, 2 and 3 to "active", "resolved" and "closed"; any other type returns null.
     */
    private String categoryToStatus(int type) {
        switch (type) {
            case 1:
                return "active";
            case 2:
                return "resolved";
            case 3:
                return "closed";
        }

        return null;
    }

    /**
     * Inverse of categoryToStatus, returning -1 for an unknown status; a null status throws
     * NullPointerException in the switch.
     */
    private int statusToCategory(String status) {
        int category;

        switch (status) {
            case "active":
                category = 1;
                break;

            case "resolved":
                category = 2;
                break;

            case "closed":
                category = 3;
                break;

            default:
                category = -1;
                break;
        }
        return category;
    }

    // BEGIN TicketsView implementation

    @Override
    public void onCreateNewTicket() {
        Log.d(TAG, "Create new ticket clicked");
        Intent createNew = new Intent(getActivity(), NewTicketActivity.class);
        getActivity().startActivity(createNew);
    }

    @Override
    public void onReset() {
        // do nothing
    }

    @Override
    public void showLoggedIn() {
        // Pending retries are dropped because loadData follows in onLoggedIn, and the groups are
        // collapsed.
        cancelRetries();
        ticketsCategoriesRecyclerView.setVisibility(View.VISIBLE);
        loggedOffView.setVisibility(View.INVISIBLE);
        categoriesAdapter.collapseAll();
    }

    @Override
    public void showLoggedOut() {
        ticketsCategoriesRecyclerView.setVisibility(View.INVISIBLE);
        loggedOffView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingCategories() {
        // Flags 1 to 3 stay true while the description loads; showDescription or showTicketsError
        // clears them.
        categoriesAdapter.setTypeFlag(1, true);
        categoriesAdapter.setTypeFlag(2, true);
        categoriesAdapter.setTypeFlag(3, true);
    }

    @Override
    public void showDescription(TicketsDescription description) {
        categoriesAdapter.setTypeFlag(1, false);
        categoriesAdapter.setTypeFlag(2, false);
        categoriesAdapter.setTypeFlag(3, false);

        // Each count goes to the position statusToCategory gives, for example "resolved" to 2.
        categoriesAdapter.setStateAt(statusToCategory("active"), description.getActiveTicketsCount());
        categoriesAdapter.setStateAt(statusToCategory("resolved"), description.getResolvedTicketsCount());
        categoriesAdapter.setStateAt(statusToCategory("closed"), description.getClosedTicketsCount());

        // The active count also drives the bottom-bar badge.
        showBottomBarBadge(description.getActiveTicketsCount());
    }

    @Override
    public void showTicketsError(String message, ErrorType errorType, RetryRequest retryRequest) {
        categoriesAdapter.setTypeFlag(1, false);
        categoriesAdapter.setTypeFlag(2, false);
        categoriesAdapter.setTypeFlag(3, false);

        // Retries join the base fragment's queue; showLoggedIn, onLogout and onLoginSuccess cancel
        // it.
        if (retryRequest != null)
            addRequest(retryRequest);
    }

    @Override
    public void showCategoryError(String status, String message, ErrorType errorType, RetryRequest retryRequest) {
        categoriesAdapter.setTypeFlag(statusToCategory(status), false);

        if (retryRequest != null)
            addRequest(retryRequest);
    }

    @Override
    public void showTickets(String status, List<Ticket> tickets) {
        categoriesAdapter.setTypeFlag(statusToCategory(status), false);
        // The last argument is true only when this status is the one last toggled.
        categoriesAdapter.updateTickets(statusToCategory(status), tickets, status.equals(presenter.getCurrentStatus()));
    }

    @Override
    public void showTicketList(String status, ArrayList<Ticket> tickets) {
        openTicketList(status, tickets);
    }

    @Override
    public void showCategoryEmpty(String status) {
        // Called before each fetch of an uncached status, so the flag stays set until showTickets
        // or showCategoryError clears it.
        categoriesAdapter.setTypeFlag(statusToCategory(status), true);
    }

    @Override
    public void onTicketSelected(int type, Ticket ticket) {
        Activity activity = getActivity();
        if(activity == null)
            return;

        // onActivityResult matches this request code to clean up attachments when the details
        // screen returns.
        startActivityForResult(new TicketDetailsActivity.IntentBuilder(activity, ticket).build(), 6314);
    }

    // END TicketsView implementation

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleanup runs for any result code, including a cancel.
        if (requestCode == 6314) {
            cleanupAttachments();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregistering needs the activity; when the fragment is detached, this step is skipped.
        Activity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
            broadcastManager.unregisterReceiver(ticketsReceiver);
            broadcastManager.unregisterReceiver(loginReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onLogout() {
        // Logout drops queued retries and resets the presenter, which reloads through onLoggedIn.
        cancelRetries();
        presenter.reload();
    }

    @Override
    public void onLoginSuccess(KidUserModel user) {
        cancelRetries();
        // onRefresh clears the caches and reloads at once. updateBottomBar refreshes the other
        // badges and leaves the tickets badge to showDescription.
        presenter.onRefresh();
        updateBottomBar();
    }

    @Override
    public void onLoginError(String message) {
        showToast("Error");
    }

    void onLoginButtonClicked() {
        presenter.onLoginRequested();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onLoggedIn does work only after a reset, so this is where a refetch happens after a
        // ticket-changed broadcast.
        presenter.onLoggedIn();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. The adapter must exist before the presenter calls the view, and
        // showData sets the view before restoreState may load tickets. loadData then shows the
        // cached description or fetches it.
        setupCategories();
        presenter.showData(this);
        presenter.restoreState(savedInstanceState);
        presenter.loadData();
    }
}
