/*
 * Shows a list of orders that fetches further pages from the REST client as the user scrolls to
 * the bottom. onScroll calls getNextPageOfOrders when the last row is visible, guarded by the
 * loading, pageRequested and atEnd flags. The ordersLoader callback then clears those flags,
 * removes the footer and hands the response to whichever adapter was set. pageNumber and pageCount
 * start at -1, which stands for nothing fetched yet.
 */
package net.landavo.view.main.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Request;

import net.landavo.LandavoApplication;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.json.JsonOrders;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrdersListView extends ListView implements AbsListView.OnScrollListener {

    private static final Logger logger = LoggerFactory.getLogger(OrdersListView.class);

    /**
     * When alternateAdapter is non-null, ordersLoader sends every page to it and ignores this
     * adapter.
     */
    private OrdersAdapter adapter;
    private PagedOrdersAdapter alternateAdapter;

    private View footerView;
    private boolean loading;
    private boolean pageRequested;
    /**
     * Set after each successful response and cleared once the last row scrolls out of view. The
     * next page is requested only after the bottom is reached again.
     */
    private boolean atEnd;

    private int pageNumber;
    private int pageCount;

    public OrdersListView(Context context) {
        super(context);
        resetState();
    }

    public OrdersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    public OrdersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetState();
    }

    private void resetState() {
        this.loading = false;
        this.pageRequested = false;
        this.atEnd = false;
        this.pageNumber = -1;
        this.pageCount = -1;
    }

    public void setFooterView(View view) {
        this.footerView = view;
        // ordersLoader removes this footer on the first successful response, and nothing here adds
        // it back.
        super.addFooterView(footerView);
    }

    public void setAdapter(PagedOrdersAdapter adapter) {
        this.alternateAdapter = adapter;
        super.setAdapter(alternateAdapter);
    }

    public void setAdapter(OrdersAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Built once as a field initializer, after the super constructor has run, so getContext
     * already returns the view's context for the LoadingDialog.
     */
    private final JsonCallback<JsonOrders> ordersLoader = new JsonCallback<JsonOrders>(
            new LoadingDialog(getContext())
    ) {
        @Override
        protected void onSuccess(Request request, JsonOrders response) {

            // The flags are cleared before the error check, so further scrolling can request a
            // page even after an error response.
            pageRequested = false;
            OrdersListView.this.loading = false;
            atEnd = true;
            removeFooterView(footerView);

            if (response.isError()) {
                if (response.isNoData())
                    EventBus.getInstance().post(AppEvent.noOrders);
                else
                    MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
            } else {
                if (response.getOrders() == null)
                    EventBus.getInstance().post(AppEvent.noOrders);

                // The server's values replace the locally incremented pageNumber. The next request
                // therefore follows whatever page the response reports.
                pageNumber = response.getPageNumber();
                pageCount = response.getPageCount();

                if (alternateAdapter == null)
                    adapter.addOrders(response);
                else
                    alternateAdapter.addOrders(response);
            }
        }

        @Override
        protected void onError(Request request) {
            // atEnd is left unchanged, so a failed request is retried on the next scroll to the
            // bottom if the list had left the end.
            OrdersListView.this.loading = false;
            pageRequested = false;
            super.onError(request);
        }
    }.build();

    public void getNextPageOfOrders() {
        // Example traces: on the first call pageCount is -1, so pageNumber becomes 0 and then 1,
        // and page 1 is requested. With pageNumber 3 and pageCount 3, 4 > 3 returns with no
        // request. With pageNumber 2 and pageCount 3, page 3 is requested.
        if (pageCount == -1)
            pageNumber = 0;
        else if (pageNumber + 1 > pageCount)
            return;

        loading = true;
        pageNumber++;
        LandavoApplication.getInstance().getRestClient().getOrders(pageNumber, ordersLoader);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom is reached when the last visible row is the last item. For example, first 10
        // plus visible 5 >= total 15.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (!loading && !pageRequested && !atEnd) {
                pageRequested = true;
                getNextPageOfOrders();
            }
        }

        // Leaving the bottom re-arms loading, so a page already received does not trigger another
        // request while the user stays at the end.
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            atEnd = false;
        }
    }
}
