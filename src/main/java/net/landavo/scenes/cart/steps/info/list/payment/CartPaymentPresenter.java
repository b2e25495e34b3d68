/*
 * Presenter contract for the payment chooser: load or reuse the method list, and turn a clicked
 * row position into its method.
 */
package net.landavo.scenes.cart.steps.info.list.payment;

import net.landavo.scenes.cart.steps.info.list.payment.model.PaymentItem;
import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface CartPaymentPresenter extends ChooserPresenter<PaymentItem, CartPaymentView> {
    void loadPayments();

    void onPaymentClicked(int position);
}
