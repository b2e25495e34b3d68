/*
 * Presenter contract for the order chooser: load the first page, or load any later page by its
 * number.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface OrdersPresenter extends ChooserPresenter<Order, OrdersView> {

    void loadFirstPage();

    void loadPage(int page);
}
