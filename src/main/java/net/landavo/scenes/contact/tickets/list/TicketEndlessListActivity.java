/*
 * Screen that shows a paged list of tickets for one status. onCreate sets up the toolbar and
 * RecyclerView, then drives the presenter in a fixed order: attach the view, read the intent
 * extras, restore saved state, and load tickets. Scrolling reaches presenter.loadPage through
 * TicketsScrollListener. The presenter calls back into the TicketListView methods here, which
 * toggle the adapter's loading footer and replace or append rows. A local TICKET_CHANGED broadcast
 * resets the presenter, and the list is reloaded on the next onResume.
 */
package net.landavo.scenes.contact.tickets.list;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.receivers.TicketChangedReceiver;
import net.landavo.scenes.contact.tickets.details.TicketDetailsActivity;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.offline.BaseRequestRetryingActivity;
import net.landavo.utils.offline.RetryRequest;

public class TicketEndlessListActivity extends BaseRequestRetryingActivity<TicketListPresenter> implements TicketListView, TicketsAdapter.OnTicketClickListener {

    private TicketChangedReceiver changeReceiver;

    /**
     * Builds the launch intent. The status extra selects which tickets the presenter requests and
     * which title it shows. The optional tickets extra lets the screen show that list without a
     * first-page request.
     */
    public static class IntentBuilder {
        private final Intent intent;

        private final Bundle extras;

        public IntentBuilder(Context context, String status) {
            intent = new Intent(context, TicketEndlessListActivity.class);
            this.extras = new Bundle();
            extras.putString("status", status);
        }

        /**
         * Extras are copied into the intent only here, so putTickets must be called before build.
         */
        public Intent build() {
            intent.putExtras(extras);

            return intent;
        }

        public IntentBuilder putTickets(ArrayList<Ticket> tickets) {
            extras.putParcelableArrayList("tickets", tickets);
            return this;
        }
    }

    /**
     * Package-visible so the generated view binding can assign this field and ticketsList.
     */
    Toolbar toolbar;

    RecyclerView ticketsList;

    private TicketsAdapter adapter;
    private TicketsScrollListener scrollListener;

    private void startAttachmentCleanup() {
        Intent intent = new Intent(this, AttachmentCleanupIntentService.class);
        startService(intent);
    }

    private void setupList() {
        adapter = new TicketsAdapter();
        adapter.setOnTicketClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scrollListener = new TicketsScrollListener(this, layoutManager);
        ticketsList.setLayoutManager(layoutManager);
        ticketsList.setAdapter(adapter);
        ticketsList.addOnScrollListener(scrollListener);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ticket_endless_list;
    }

    @Override
    public TicketListPresenter createPresenter() {
        return new TicketListPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected View getRootView() {
        return ticketsList;
    }

    @Override
    public void showFooterLoading() {
        adapter.setLoading(true);
    }

    @Override
    public void onTicketClick(int position, Ticket ticket) {
        // 4631 is the request code that onActivityResult checks to start attachment cleanup after
        // the details screen returns.
        startActivityForResult(new TicketDetailsActivity.IntentBuilder(this, ticket).build(),
                4631);
    }

    @Override
    public void showTickets(List<Ticket> tickets) {
        adapter.setLoading(false);
        adapter.appendTickets(tickets);
    }

    @Override
    public void onLoadError(String message, ErrorType errorType, RetryRequest retryRequest) {
        // The message and error type are not shown here; the footer is hidden and the retry is
        // queued with the base activity.
        adapter.setLoading(false);
        addRequest(retryRequest);
    }

    @Override
    public void resetEndlessScroll(int page) {
        scrollListener.setCurrentPage(page);
    }

    @Override
    public void setTitleRes(int titleRes) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(titleRes);
    }

    @Override
    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the ticket details screen: drop its temporary attachments.
        if (requestCode == 4631) {
            startAttachmentCleanup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // setupList must run before the presenter calls below, because the view methods they
        // trigger use adapter and scrollListener.
        setupList();

        // showData comes first because readArguments and restoreState call back into the view.
        // restoreState runs after readArguments, so saved tickets and page override the intent
        // extras. loadTickets runs last and reuses whichever ticket list either step left.
        presenter.showData(this);
        presenter.readArguments(getIntent().getExtras());
        presenter.restoreState(savedInstanceState);
        presenter.loadTickets();

        // The receiver only flags the presenter. Clearing the list and refetching happen in
        // onResume through presenter.onResume.
        changeReceiver = new TicketChangedReceiver(() -> presenter.reset());
        LocalBroadcastManager.getInstance(this).registerReceiver(changeReceiver, new IntentFilter("net.landavo.TICKET_CHANGED"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow behaves like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets restoreState reuse the held tickets, page and last-page flag after the activity is
        // recreated.
        presenter.saveState(outState);
    }

    @Override
    public void showErrorOverlay(String msg, ErrorType errorType, RetryRequest retryRequest) {
        // Handled the same way as onLoadError: the footer is hidden and the retry is queued.
        adapter.setLoading(false);
        addRequest(retryRequest);
    }

    @Override
    public void showCachedTickets(ArrayList<Ticket> tickets) {
        adapter.setLoading(false);
        adapter.setTickets(tickets);
    }

    @Override
    public void hideFooterLoading() {
        adapter.setLoading(false);
    }

    @Override
    public void showLoadingDelayed() {
        // Deferred through a Handler because it is reached from onLoadMore inside a scroll
        // callback, where RecyclerView does not allow adapter change notifications.
        new Handler().postDelayed(() -> adapter.setLoading(true), 1);
    }

    @Override
    public void onTicketsChanged() {
        // Drops queued retries so a stale page request does not run after a reset. It then puts
        // the scroll listener into its loading state and empties the adapter before the presenter
        // fetches the first page again.
        cancelRetries();
        scrollListener.setLoading(true);
        adapter.clearTickets();
    }
}
