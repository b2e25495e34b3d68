/*
 * Connects the activity's view fields to layout views by id and attaches the inventory link's
 * click listener. unbind reverses all of it. Each Utils.findRequired* lookup fails straight away,
 * citing the quoted field description, when the view is absent or the cast type does not match.
 * The constructor must run before the activity touches any bound field. After unbind, those fields
 * are null again.
 */
package net.landavo.scenes.cart.steps.confirmation;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class CartOrderConfirmationActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private CartOrderConfirmationActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's fields are
   * nulled.
   */
  private View viewItemsInInventory;

  public CartOrderConfirmationActivity_ViewBinding(CartOrderConfirmationActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each lookup assigns directly into the activity's protected fields, so these field names must
    // match the activity's declarations.
    target.cartTabLayout = Utils.findRequiredViewAsType(source, R.id.cart_state_header_tab_layout, "field 'cartTabLayout'", TabLayout.class);
    target.billingInfoValueView = Utils.findRequiredViewAsType(source, R.id.tv_billing_info_value, "field 'billingInfoValueView'", TextView.class);
    target.paymentMethodValueView = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_value, "field 'paymentMethodValueView'", TextView.class);
    target.discountCodeValueView = Utils.findRequiredViewAsType(source, R.id.tv_discount_code_value, "field 'discountCodeValueView'", TextView.class);
    target.orderStateValueView = Utils.findRequiredViewAsType(source, R.id.tv_order_state_value, "field 'orderStateValueView'", TextView.class);
    // Bound as a plain View because no subtype cast is requested.
    target.discountCodeVerifiedView = Utils.findRequiredView(source, R.id.iv_discount_verified, "field 'discountCodeVerifiedView'");
    target.discountContainerView = Utils.findRequiredViewAsType(source, R.id.rl_discount_container, "field 'discountContainerView'", RelativeLayout.class);
    target.paymentContainerView = Utils.findRequiredViewAsType(source, R.id.rl_payment_container, "field 'paymentContainerView'", RelativeLayout.class);
    target.orderStateContainerView = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'orderStateContainerView'", LinearLayout.class);
    target.orderItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_items, "field 'orderItemsRecyclerView'", RecyclerView.class);
    target.billingInfoProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_billing_info, "field 'billingInfoProgressBar'", ProgressBar.class);
    target.orderItemsProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_order_items, "field 'orderItemsProgressBar'", ProgressBar.class);
    target.orderStateProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_order_state, "field 'orderStateProgressBar'", ProgressBar.class);
    target.orderStateMarkView = Utils.findRequiredViewAsType(source, R.id.iv_order_state_mark, "field 'orderStateMarkView'", ImageView.class);
    target.orderStateCircleView = Utils.findRequiredView(source, R.id.v_order_state, "field 'orderStateCircleView'");
    // The description names both the field and the method because one view feeds both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_view_items_in_inventory, "field 'showItemsInInventoryView' and method 'onViewItemsClicked'");
    target.showItemsInInventoryView = view;
    viewItemsInInventory = view;
    // The listener keeps references to this binding and the activity until unbind clears it.
    view.setOnClickListener(new ViewItemsClickListener(this, target));
  }

  @Override
  public void unbind() {
    CartOrderConfirmationActivity target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the cleared marker is set even if a later step
    // fails.
    this.target = null;

    target.cartTabLayout = null;
    target.billingInfoValueView = null;
    target.paymentMethodValueView = null;
    target.discountCodeValueView = null;
    target.orderStateValueView = null;
    target.discountCodeVerifiedView = null;
    target.discountContainerView = null;
    target.paymentContainerView = null;
    target.orderStateContainerView = null;
    target.orderItemsRecyclerView = null;
    target.billingInfoProgressBar = null;
    target.orderItemsProgressBar = null;
    target.orderStateProgressBar = null;
    target.orderStateMarkView = null;
    target.orderStateCircleView = null;
    target.showItemsInInventoryView = null;

    // Removing the listener drops the view's reference to the activity through
    // ViewItemsClickListener.
    viewItemsInInventory.setOnClickListener(null);
    viewItemsInInventory = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
