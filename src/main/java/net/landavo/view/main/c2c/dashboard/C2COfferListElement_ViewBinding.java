/*
 * Binds the offer row's eleven child views into the fields of C2COfferListElement and clears them
 * again. ButterKnife.bind in the row's initLayout creates this binding with the inflated row as
 * the source. The row's fields are only usable between construction and unbind.
 */
package net.landavo.view.main.c2c.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2COfferListElement_ViewBinding implements Unbinder {
  /**
   * Holds the bound row until unbind runs. A null value here marks the bindings as already
   * cleared.
   */
  private C2COfferListElement target;

  /**
   * Each lookup needs its id to be present under source with the listed type. Otherwise
   * findRequiredViewAsType throws, and the quoted field name appears in the message.
   */
  public C2COfferListElement_ViewBinding(C2COfferListElement target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_status, "field 'status'", TextView.class);
    target.wtrPrice = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_wtr_price, "field 'wtrPrice'", TextView.class);
    target.cpPrice = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_cp_price, "field 'cpPrice'", TextView.class);
    target.lowerPrice = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_lower_price, "field 'lowerPrice'", TextView.class);
    // The four label views with the _text suffix are paired with the value views bound above.
    // bindDetails sets the labels, and the value views hold the data.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_status_text, "field 'statusText'", TextView.class);
    target.wtrPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_wtr_price_text, "field 'wtrPriceText'", TextView.class);
    target.cpPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_cp_price_text, "field 'cpPriceText'", TextView.class);
    target.lowerPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_lower_price_text, "field 'lowerPriceText'", TextView.class);
    // This icon is the view that receives listeners passed to the row's setOnClickListener. If it
    // were left unbound, that override would fail with a null reference.
    target.c2cOfferListElementOptions = Utils.findRequiredViewAsType(source, R.id.c2c_offer_list_element_options, "field 'c2cOfferListElementOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been nulled.
    C2COfferListElement target = this.target;
    // Calling unbind a second time throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the row no longer refers to its child views.
    target.layout = null;
    target.title = null;
    target.status = null;
    target.wtrPrice = null;
    target.cpPrice = null;
    target.lowerPrice = null;
    target.statusText = null;
    target.wtrPriceText = null;
    target.cpPriceText = null;
    target.lowerPriceText = null;
    target.c2cOfferListElementOptions = null;
  }
}
