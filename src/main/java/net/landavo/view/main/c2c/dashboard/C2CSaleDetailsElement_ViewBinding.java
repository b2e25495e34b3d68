/*
 * Binds the eight child views of a sales order item row into C2CSaleDetailsElement and clears them
 * on unbind. ButterKnife.bind in the row's initLayout creates this binding with the inflated row
 * as the source.
 */
package net.landavo.view.main.c2c.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2CSaleDetailsElement_ViewBinding implements Unbinder {
  /**
   * Holds the bound row, and becomes null once the bindings are cleared.
   */
  private C2CSaleDetailsElement target;

  /**
   * Each id must be present under source with the listed type. Otherwise the lookup throws, and
   * the quoted field name appears in the message.
   */
  public C2CSaleDetailsElement_ViewBinding(C2CSaleDetailsElement target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_title, "field 'title'", TextView.class);
    // The _quantity id holds the value and the _quantity_text id holds its label. The same pairing
    // applies to total price and profit.
    target.quantityValue = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_quantity, "field 'quantityValue'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_total_price, "field 'totalPrice'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_profit, "field 'profit'", TextView.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_quantity_text, "field 'quantityText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_total_price_text, "field 'totalPriceText'", TextView.class);
    target.profitText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_details_element_profit_text, "field 'profitText'", TextView.class);
  }

  @Override
  public void unbind() {
    C2CSaleDetailsElement target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned above, so the row drops its references to its child views.
    target.layout = null;
    target.title = null;
    target.quantityValue = null;
    target.totalPrice = null;
    target.profit = null;
    target.quantityText = null;
    target.totalPriceText = null;
    target.profitText = null;
  }
}
