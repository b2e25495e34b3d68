/*
 * Passes a click, debounced by the ButterKnife base class, to CartActivity.onOrderProceedClicked;
 * the binding and the activity are fixed when the listener is built.
 */
package net.landavo.scenes.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderProceedClickListener extends DebouncingOnClickListener {

    final CartActivity_ViewBinding binding;
    final CartActivity activity;

    OrderProceedClickListener(CartActivity_ViewBinding binding, CartActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onOrderProceedClicked();
    }
}
