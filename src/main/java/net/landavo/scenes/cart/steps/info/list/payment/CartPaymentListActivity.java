/*
 * Lists the payment methods for the cart and returns the chosen one to the caller. The Builder
 * packs the available methods and the current selection into intent extras. onCreate hands these
 * to the presenter before attaching it, and attaching makes the presenter call back
 * requestPayments and later showPayments and highlightItem. A tap ticks the row and asks the
 * presenter for the matching method, which comes back through onPaymentSelected and finishes the
 * screen with it in the result.
 */
package net.landavo.scenes.cart.steps.info.list.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.steps.info.list.payment.adapter.CartPaymentListAdapter;
import net.landavo.scenes.cart.steps.info.list.payment.model.PaymentItem;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.offline.RetryRequest;

public class CartPaymentListActivity
        extends BaseChooserActivity<CartPaymentPresenter, CartPaymentListAdapter>
        implements CartPaymentView {


    @Override
    public CartPaymentPresenter createPresenter() {
        return new CartPaymentPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected CartPaymentListAdapter createAdapter() {
        return new CartPaymentListAdapter();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the title and back
        // icon are only set when one exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.cart_billing_info_payment_dialog_title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
        }
    }

    private void setupListView() {
        // Without dividers and with a transparent pressed highlight, the tick set through
        // setSelectedPosition is the only mark of the choice.
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestPayments() {
        presenter.loadPayments();
    }

    @Override
    public void onPaymentSelected(PaymentMethod item) {
        Bundle result = new Bundle();
        // A null method leaves the result bundle empty, so callers must cope with a missing
        // selectedItemResult key.
        if (item != null) {
            result.putParcelable("selectedItemResult", item);
        }
        finishWithResult(result);
    }


    @Override
    public void highlightItem(int position) {
        getAdapter().setSelectedPosition(position);
    }

    @Override
    public void showPayments(ArrayList<PaymentItem> items) {
        // runOnUiThread lets the presenter call this from a callback thread; the progress bar is
        // hidden before the rows are replaced.
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            getAdapter().replaceItems(items);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restoreState must come before attachView, because attaching starts the load, and the
        // load reuses a passed-in list and selection instead of fetching.
        setupListView();
        presenter.restoreState(getIntent().getExtras());
        presenter.attachView(this);
    }

    @Override
    public void onRequestFailed(String message, ErrorType errorType, RetryRequest retryCallable) {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        // The retry request given by the presenter reruns loadPayments.
        showRetry(retryCallable);
    }

    @Override
    protected void onItemSelected(int position) {
        // The tick is shown at once; the presenter then maps the position to a PaymentMethod and
        // reports it.
        getAdapter().setSelectedPosition(position);
        presenter.onPaymentClicked(position);
    }

    public static class Builder {
        private ArrayList<PaymentMethod> paymentItems;
        private PaymentMethod selectedPayment;

        public Builder setPaymentItems(ArrayList<PaymentMethod> items) {
            paymentItems = items;
            return this;
        }

        public Builder setSelectedPayment(PaymentMethod item) {
            selectedPayment = item;
            return this;
        }

        /**
         * Fields left null are left out of the extras, so the presenter reads null for them and
         * then fetches the list or skips highlighting.
         */
        public Intent build(Context context) {
            Bundle extras = new Bundle();
            if (paymentItems != null) {
                extras.putParcelableArrayList("paymentItemsArgument", paymentItems);
            }
            if (selectedPayment != null) {
                extras.putParcelable("selectedItemExtra", selectedPayment);
            }

            Intent intent = new Intent(context, CartPaymentListActivity.class);
            intent.putExtras(extras);
            return intent;
        }
    }
}
