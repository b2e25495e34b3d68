/*
 * View contract for the order chooser. The first page has a full-screen loading state and replaces
 * the whole list; later pages have a footer loading state, are appended and can signal the end of
 * the list. Each path has its own error call that carries a retry request.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface OrdersView extends ChooserView {

    void showLoading();

    void onPresenterReady();

    void appendOrders(ArrayList<Order> orders);

    void showFirstPage(ArrayList<Order> result);

    void showFirstPageError(String message, ErrorType eType, RetryRequest retryRequest);

    void showNextPageError(String message, ErrorType eType, RetryRequest retryRequest);

    void showEndOfList();

    void showLoadingMore();
}
