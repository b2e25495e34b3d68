/*
 * Routes clicks on the proceed button to the activity's onProceedPaymentClicked.
 */
package net.landavo.scenes.cart.steps.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base drops a repeated click made before the previous one has been handled, so a
 * double tap proceeds only once.
 */
class ProceedPaymentClickListener extends DebouncingOnClickListener {
    final CartBillingInfoActivity_ViewBinding binding;
    final CartBillingInfoActivity activity;

    ProceedPaymentClickListener(CartBillingInfoActivity_ViewBinding binding, CartBillingInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onProceedPaymentClicked();
    }
}
