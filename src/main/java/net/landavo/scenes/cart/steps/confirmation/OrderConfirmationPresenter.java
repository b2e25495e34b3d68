/*
 * Presenter contract: BaseView attachment plus loadOrderDetails, which starts all loading.
 */
package net.landavo.scenes.cart.steps.confirmation;

import net.landavo.utils.bases.BaseView;

public interface OrderConfirmationPresenter extends BaseView<OrderConfirmationView> {
    void loadOrderDetails();
}
