/*
 * Binds the six child views of a CartPaymentItemLayout by id and clears them on unbind. Unlike the
 * dialog bindings, it implements Unbinder directly, so there is no base binding to chain to.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartPaymentItemLayout_ViewBinding implements Unbinder {
  private CartPaymentItemLayout target;

  public CartPaymentItemLayout_ViewBinding(CartPaymentItemLayout target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong type throws and leaves the later fields
    // unset.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'titleView'", TextView.class);
    target.doneImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_done, "field 'doneImageView'", ImageView.class);
    target.dropdownIndicatorView = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_indicator, "field 'dropdownIndicatorView'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    // From this assignment on, addView on the row routes new children into this container.
    target.customContainerView = Utils.findRequiredViewAsType(source, R.id.rl_custom_container, "field 'customContainerView'", RelativeLayout.class);
    target.processingIndicatorView = Utils.findRequiredViewAsType(source, R.id.pb_processing_indicator, "field 'processingIndicatorView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CartPaymentItemLayout target = this.target;
    // A second unbind throws. After unbind, customContainerView is null again, so addView falls
    // back to adding children to the row itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.doneImageView = null;
    target.dropdownIndicatorView = null;
    target.dividerView = null;
    target.customContainerView = null;
    target.processingIndicatorView = null;
  }
}
