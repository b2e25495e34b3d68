package net.landavo.scenes.cart;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards a click on the bound view to the activity's order-proceed handler; the binding field is
 * kept but never read here.
 */
class OrderProceedClickListener extends b_2 {

    final CartActivity_ViewBinding binding;
    final CartActivity activity;

    OrderProceedClickListener(CartActivity_ViewBinding binding, CartActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onOrderProceedClicked();
    }
}
