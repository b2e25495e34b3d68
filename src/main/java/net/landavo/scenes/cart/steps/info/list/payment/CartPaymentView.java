/*
 * View contract for the payment chooser: the presenter drives progress, the row list and failure
 * with retry through it, and onPaymentSelected hands back the chosen method.
 */
package net.landavo.scenes.cart.steps.info.list.payment;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.scenes.cart.steps.info.list.payment.model.PaymentItem;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface CartPaymentView extends ChooserView {
    void showProgress();

    void requestPayments();

    void onPaymentSelected(PaymentMethod item);


    void showPayments(ArrayList<PaymentItem> items);

    void onRequestFailed(String message, ErrorType errorType,
                         RetryRequest retryRequest);
}
