/*
 * Connects a GiftCardView to its inflated layout. The constructor finds each bound view by id and
 * assigns it to the fragment's field. It hooks the redeem and add-to-cart buttons to showRedeem
 * and addToCart through debouncing listeners, which ignore clicks that follow too quickly. The two
 * button views are also kept here so unbind can detach their listeners. unbind clears the stored
 * target first, so a second call throws. It then nulls every bound field on the fragment and
 * removes both listeners.
 */
package net.landavo.view.main.giftcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;

public class GiftCardView_ViewBinding implements Unbinder {
  private GiftCardView target;

  private View redeemButtonView;

  private View addToCartButtonView;

  public GiftCardView_ViewBinding(final GiftCardView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so if the id is missing the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.giftcard_redeem_button, "field 'giftcardRedeemButton' and method 'showRedeem'");
    target.giftcardRedeemButton = Utils.castView(view, R.id.giftcard_redeem_button, "field 'giftcardRedeemButton'", TextView.class);
    redeemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showRedeem();
      }
    });
    view = Utils.findRequiredView(source, R.id.giftcard_add_to_cart_button, "field 'giftcardAddToCartButton' and method 'addToCart'");
    target.giftcardAddToCartButton = Utils.castView(view, R.id.giftcard_add_to_cart_button, "field 'giftcardAddToCartButton'", TextView.class);
    addToCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addToCart();
      }
    });
    // Each required lookup throws if the view is absent or not of the given class, so the layout
    // must contain all five of these ids.
    target.giftcardValueLayout = Utils.findRequiredViewAsType(source, R.id.giftcard_value_layout, "field 'giftcardValueLayout'", LinearLayout.class);
    target.giftcardDesignLayout = Utils.findRequiredViewAsType(source, R.id.giftcard_design_layout, "field 'giftcardDesignLayout'", LinearLayout.class);
    target.giftCardValueTableLayout = Utils.findRequiredViewAsType(source, R.id.giftcard_value_table, "field 'giftCardValueTableLayout'", TableLayout.class);
    target.giftcardSelectValueText = Utils.findRequiredViewAsType(source, R.id.giftcard_select_value_text, "field 'giftcardSelectValueText'", TextView.class);
    target.giftcardSelectDesignText = Utils.findRequiredViewAsType(source, R.id.giftcard_select_design_text, "field 'giftcardSelectDesignText'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftcardRedeemButton = null;
    target.giftcardAddToCartButton = null;
    target.giftcardValueLayout = null;
    target.giftcardDesignLayout = null;
    target.giftCardValueTableLayout = null;
    target.giftcardSelectValueText = null;
    target.giftcardSelectDesignText = null;

    // The listeners are removed through the kept views because the fragment's button fields were
    // nulled just above.
    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
    addToCartButtonView.setOnClickListener(null);
    addToCartButtonView = null;
  }
}
