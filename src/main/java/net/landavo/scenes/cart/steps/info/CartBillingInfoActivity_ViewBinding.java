/*
 * Connects the billing info activity to its layout. The base class binds its shared fields first.
 * This class then assigns the toolbar, the tab header, the proceed controls and the address,
 * payment, discount and balance sections. The proceed button gets a debounced click listener that
 * calls onProceedPaymentClicked. unbind reverses all of this and then lets the base class clear
 * its own fields.
 */
package net.landavo.scenes.cart.steps.info;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

public class CartBillingInfoActivity_ViewBinding extends BaseBottomActivity_ViewBinding {

    private CartBillingInfoActivity activity;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View proceedButtonView;

    public CartBillingInfoActivity_ViewBinding(final CartBillingInfoActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // Typed lookups throw if the id is missing or the view is of another class.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.cartCenterToolbar = Utils.findRequiredViewAsType(view, R.id.center_title_toolbar, "field 'cartCenterToolbar'", CartCenterToolbar.class);
        activity.cartTabLayout = Utils.findRequiredViewAsType(view, R.id.cart_state_header_tab_layout, "field 'cartTabLayout'", TabLayout.class);
        activity.cartProceedPaymentLabelView = Utils.findRequiredViewAsType(view, R.id.tv_cart_proceed_payment_label, "field 'cartProceedPaymentLabelView'", TextView.class);
        activity.cartProceedProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_cart_proceed, "field 'cartProceedProgressBar'", ProgressBar.class);

        // The message text names both the field and the click method, because this one view serves
        // both.
        proceedButtonView = Utils.findRequiredView(view, R.id.tv_cart_proceed_payment, "field 'proceedToPaymentBtn' and method 'onProceedPaymentClicked'");
        activity.proceedToPaymentBtn = proceedButtonView;
        proceedButtonView.setOnClickListener(new ProceedPaymentClickListener(this, activity));

        // Untyped lookups: these fields are plain Views, so only the id has to exist.
        activity.billingAddress = Utils.findRequiredView(view, R.id.billing_address, "field 'billingAddress'");
        activity.deliveryAddress = Utils.findRequiredView(view, R.id.delivery_address, "field 'deliveryAddress'");
        activity.paymentMethodView = Utils.findRequiredView(view, R.id.payment_method, "field 'paymentMethodView'");
        activity.discountCodeView = Utils.findRequiredView(view, R.id.discount_code, "field 'discountCodeView'");
        activity.eurBalanceView = Utils.findRequiredView(view, R.id.eur_balance, "field 'eurBalanceView'");
    }

    @Override
    public void unbind() {
        CartBillingInfoActivity activity = this.activity;
        // A second unbind throws, because this.activity is already null by then.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
        activity.cartCenterToolbar = null;
        activity.cartTabLayout = null;
        activity.cartProceedPaymentLabelView = null;
        activity.cartProceedProgressBar = null;
        activity.proceedToPaymentBtn = null;
        activity.billingAddress = null;
        activity.deliveryAddress = null;
        activity.paymentMethodView = null;
        activity.discountCodeView = null;
        activity.eurBalanceView = null;

        // Removing the listener drops the link from the view to the activity through that
        // listener.
        proceedButtonView.setOnClickListener(null);
        proceedButtonView = null;

        // The base class clears its fields last, in reverse of the constructor order.
        super.unbind();
    }
}
