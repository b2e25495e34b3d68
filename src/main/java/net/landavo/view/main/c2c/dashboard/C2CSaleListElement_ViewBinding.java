/*
 * Binds the ten child views of a sale order row into C2CSaleListElement and clears them on unbind.
 * ButterKnife.bind in the row's initLayout creates this binding with the inflated row as the
 * source. The row's fields are only usable between construction and unbind.
 */
package net.landavo.view.main.c2c.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2CSaleListElement_ViewBinding implements Unbinder {
  /**
   * Holds the bound row until unbind runs. A null value here means the bindings were already
   * cleared.
   */
  private C2CSaleListElement target;

  /**
   * Every id must be present under source with the listed type. A missing or mistyped view makes
   * the lookup throw, and the message names the field.
   */
  public C2CSaleListElement_ViewBinding(C2CSaleListElement target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_title, "field 'title'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_order_id, "field 'orderId'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_date, "field 'date'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_total_price, "field 'totalPrice'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_profit, "field 'profit'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_date_text, "field 'dateText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_total_price_text, "field 'totalPriceText'", TextView.class);
    target.profitText = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_profit_text, "field 'profitText'", TextView.class);
    // This icon receives the listeners passed to the row's setOnClickListener.
    target.c2cSaleListElementOptions = Utils.findRequiredViewAsType(source, R.id.c2c_sale_list_element_options, "field 'c2cSaleListElementOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps access to the row's fields after this.target has been nulled.
    C2CSaleListElement target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the row no longer refers to its child
    // views.
    target.layout = null;
    target.title = null;
    target.orderId = null;
    target.date = null;
    target.totalPrice = null;
    target.profit = null;
    target.dateText = null;
    target.totalPriceText = null;
    target.profitText = null;
    target.c2cSaleListElementOptions = null;
  }
}
