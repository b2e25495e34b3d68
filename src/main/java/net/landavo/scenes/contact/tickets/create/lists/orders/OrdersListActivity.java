/*
 * Shows the user's orders as a paged, single-choice list and returns the picked order to the
 * caller. onCreate sets up the footer spinner and the endless-scroll listener, then attaches the
 * presenter, whose attachView calls back onPresenterReady and so starts the first load. The first
 * page replaces the adapter's items and then restores the preselected order from the intent
 * extras. Scrolling near the end asks the presenter for further pages, shown through the footer
 * spinner. Errors on either path hand a retry request to the base chooser through addRequest.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Order;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.create.lists.orders.adapter.OrdersAdapter;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.customviews.EndlessScrollListener;
import net.landavo.utils.offline.RetryRequest;

public class OrdersListActivity extends BaseChooserActivity<OrdersPresenter, OrdersAdapter> implements OrdersView {

    private EndlessScrollListener scrollListener;
    /**
     * Spinner row appended under the list, visible only while a later page is loading.
     */
    private View footerProgress;

    private void hideFooterProgress() {
        footerProgress.setVisibility(View.INVISIBLE);
    }

    private void initScrollListener() {
        scrollListener = new OrdersScrollListener(this);
        scrollListener.reset();
        scrollListener.setEnabled(true);
        // The footer spinner is a row of the list but no order: kept out of the count, the empty
        // list does not ask for a next page before the first one (and the presenter's view) is there.
        scrollListener.decrementOffset();
        listView.setOnScrollListener(scrollListener);
    }

    @SuppressLint("InflateParams")
    private void addFooterProgress() {
        // Inflated with no parent because addFooterView attaches it to the list.
        footerProgress = LayoutInflater.from(this).inflate(R.layout.fragment_search_suggestions_footer_progress, null);
        // INVISIBLE rather than GONE keeps the row's height, so the list does not jump when the
        // spinner shows.
        footerProgress.setVisibility(View.INVISIBLE);
        listView.setFooterDividersEnabled(false);
        listView.addFooterView(footerProgress);
    }

    private void showFooterProgress() {
        footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected OrdersAdapter createAdapter() {
        return new OrdersAdapter();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.ticket_creation_order_list_title);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
        }
    }

    @Override
    public void onPresenterReady() {
        // The selection is restored in showFirstPage, once the presenter holds orders.
        presenter.loadFirstPage();
    }

    @Override
    public void highlightItem(int selectedItem) {
        getAdapter().setSelectedPosition(selectedItem);
    }

    @Override
    public void appendOrders(ArrayList<Order> result) {
        // Each loaded page ends the footer spinner that showLoadingMore turned on.
        hideFooterProgress();
        adapter.addItems(result);
    }

    @Override
    public void showFirstPageError(String message, ErrorType errorType, RetryRequest retryRequest) {
        // NextPageCallback reports a failed later page here, so only the footer spinner needs
        // hiding before the retry is queued.
        hideFooterProgress();
        addRequest(retryRequest);
    }

    @Override
    public OrdersPresenter createPresenter() {
        return new OrdersPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    public void showFirstPage(ArrayList<Order> result) {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        getAdapter().replaceItems(result);
        // Runs after replaceItems so the highlighted index points into a filled adapter; the
        // presenter matches the order in the extras against its cached list.
        presenter.restoreState(getIntent().getExtras());
    }

    @Override
    public void showNextPageError(String message, ErrorType errorType, RetryRequest retryRequest) {
        // FirstPageCallback reports a failed first load here, so the full-screen spinner is hidden
        // and the list shown again before the retry is queued.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        addRequest(retryRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addFooterProgress and initScrollListener work on listView, so they follow
        // super.onCreate; attachView comes last because it starts loading at once.
        super.onCreate(savedInstanceState);
        showEmptyInformation(R.string.orders_list_empty_placeholder);
        addFooterProgress();
        initScrollListener();
        presenter.attachView(this);
    }

    @Override
    protected void onItemSelected(int position) {
        getAdapter().setSelectedPosition(position);
        Bundle bundle = new Bundle();
        // The chosen order goes back under "selectedItemResult", while the preselection is read
        // from "selectedItemExtra".
        bundle.putParcelable("selectedItemResult", (Order) getAdapter().getItem(position));
        finishWithResult(bundle);
    }

    @Override
    public void showEndOfList() {
        hideFooterProgress();
    }

    @Override
    public void showLoadingMore() {
        showFooterProgress();
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the list's layout in place while the full-screen spinner covers the
        // first load.
        listView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
