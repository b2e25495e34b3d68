/*
 * Applies one later page of tickets. A non-empty result is appended to both the presenter's list
 * and the adapter. A null or empty result sets lastPageReached, so later loadPage calls only hide
 * the footer. Errors give the view a retry for the same page.
 */
package net.landavo.scenes.contact.tickets.list;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.utils.offline.CallbackRetryRequest;

class PageCallback implements ResponseListener<List<Ticket>> {

    final TicketListPresenterImpl presenter;

    final int page;

    PageCallback(TicketListPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(int code, List<Ticket> tickets) {
        presenter.currentPage = page;
        if (tickets != null && !tickets.isEmpty()) {
            presenter.tickets.addAll(tickets);
            presenter.view.showTickets(tickets);
        } else {
            presenter.lastPageReached = true;
            presenter.view.hideFooterLoading();
        }
    }

    @Override
    public void onError(String msg, ErrorType errorType, int code) {
        // The page is copied to a local so the retry lambda reloads exactly the page that failed.
        int page = this.page;
        presenter.view.onLoadError(msg, errorType, new CallbackRetryRequest(
                () -> presenter.loadPage(page)));
    }
}
