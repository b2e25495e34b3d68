/*
 * Holds the payment methods for the chooser screen and drives its view. restoreState may preload
 * the methods and the selected method from the intent extras. attachView asks the view to request
 * payments, and loadPayments either fetches them from PaymentMethodService for the stored currency
 * or reuses the preloaded list. Both paths map the methods to PaymentItem rows, highlight the
 * index of the selected method and show the rows. Clicks are resolved back to the full
 * PaymentMethod.
 */
package net.landavo.scenes.cart.steps.info.list.payment;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.PaymentMethodService;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.steps.info.list.payment.model.PaymentItem;
import net.landavo.utils.offline.CallbackRetryRequest;

public class CartPaymentPresenterImpl implements CartPaymentPresenter {
    private final AppState store;
    private final PaymentMethodService apiClient;
    private CartPaymentView view;
    private PaymentMethod selectedPayment = null;
    /**
     * Stays -1 until a method matching selectedPayment is found, and is passed to highlightItem
     * even when nothing matched.
     */
    private int selectedIndex = -1;

    /**
     * items mirrors payments index by index, because mapToItems keeps the list order.
     */
    private ArrayList<PaymentItem> items;
    private ArrayList<PaymentMethod> payments;

    public CartPaymentPresenterImpl(ResourceStrings resources, AppState store) {
        this.store = store;
        String host = resources.getSuffixedPath(R.string.api_host, "v2");
        apiClient = new PaymentMethodService(host, store);
    }

    private ArrayList<PaymentItem> mapToItems(ArrayList<PaymentMethod> payments) {
        ArrayList<PaymentItem> items = new ArrayList<>();

        // A null list gives an empty row list rather than null.
        if (payments == null) {
            return items;
        }

        for (PaymentMethod method : payments) {
            PaymentItem item = new PaymentItem(method.getId(), method.getTitle(),
                    method.getImageUrl());

            items.add(item);
        }
        return items;
    }

    private void onPaymentsLoaded(int code, ArrayList<PaymentMethod> payments) {
        this.payments = payments;
        this.items = mapToItems(payments);
        updateSelection(selectedPayment);

        view.showPayments(items);
    }

    private void onLoadError(String message, ErrorType type, int code) {
        view.onRequestFailed(message, type, new CallbackRetryRequest(this::loadPayments));
    }

    private void updateSelection(PaymentMethod selectedPayment) {
        if (selectedPayment == null) {
            return;
        }

        // Example: a selected id of 7 with payment ids 3, 7, 9 sets selectedIndex to 1.
        if (payments != null) {
            for (PaymentMethod method : payments) {
                // Ids are compared by value; with duplicate ids the last match wins.
                if (Objects.equals(selectedPayment.getId(), method.getId())) {
                    selectedIndex = payments.indexOf(method);
                }
            }
        }
        view.highlightItem(selectedIndex);
    }

    @Override
    public void attachView(CartPaymentView view) {
        this.view = view;
        this.view.requestPayments();
    }

    @Override
    public void loadPayments() {
        // A list passed through restoreState skips the network call. A retry after onLoadError
        // runs this again, and it fetches again because payments is still null.
        if (payments == null) {
            view.showProgress();
            apiClient.getPaymentMethods(store.getCurrency(),
                    new CallbackDispatcher<>(this::onPaymentsLoaded, this::onLoadError));
        } else {
            this.items = mapToItems(payments);
            updateSelection(selectedPayment);
            view.showPayments(items);
        }
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras == null) {
            return;
        }

        this.payments = extras.getParcelableArrayList("paymentItemsArgument");
        this.selectedPayment = extras.getParcelable("selectedItemExtra");
    }

    @Override
    public void onPaymentClicked(int position) {
        // position comes from the view's rows, which are the same as items, so the payments must
        // be loaded before a click arrives.
        PaymentItem item = items.get(position);
        for (PaymentMethod method : payments) {
            if (method.getId() == item.getId()) {
                view.onPaymentSelected(method);
            }
        }
    }
}
