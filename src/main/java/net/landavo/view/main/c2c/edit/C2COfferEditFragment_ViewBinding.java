/*
 * Connects the edit fragment's annotated fields to the views of an inflated layout. The
 * constructor looks each id up in the given view and stores it in the matching fragment field;
 * ButterKnife.bind in the fragment creates this object. unbind clears those fields again and may
 * be called only once per binding.
 */
package net.landavo.view.main.c2c.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2COfferEditFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is what marks the binding as cleared.
   */
  private C2COfferEditFragment target;

  public C2COfferEditFragment_ViewBinding(C2COfferEditFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type; the
    // quoted field name is used in that error message.
    target.c2cOfferEditImage = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_image, "field 'c2cOfferEditImage'", ImageView.class);
    target.c2cOfferEditTitle = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_title, "field 'c2cOfferEditTitle'", TextView.class);
    target.c2cOfferEditStatus = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_status, "field 'c2cOfferEditStatus'", TextView.class);
    target.c2cOfferEditPricesLayout = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_prices_layout, "field 'c2cOfferEditPricesLayout'", LinearLayout.class);
    target.c2cOfferEditPricesField = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_prices_field, "field 'c2cOfferEditPricesField'", TextView.class);
    target.c2cOfferEditWTRPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_wtr_price_text, "field 'c2cOfferEditWTRPriceText'", TextView.class);
    target.c2cOfferEditWTRPriceValue = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_wtr_price_value, "field 'c2cOfferEditWTRPriceValue'", EditText.class);
    target.c2cOfferEditCPPriceText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_cp_price_text, "field 'c2cOfferEditCPPriceText'", TextView.class);
    // The field name is used exactly as declared in the fragment, so renaming that field means
    // changing it here too.
    target.getC2cOfferEditCPPriceValue = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_cp_price_value, "field 'getC2cOfferEditCPPriceValue'", EditText.class);
    target.c2cOfferEditSerialsLayout = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_serials_layout, "field 'c2cOfferEditSerialsLayout'", LinearLayout.class);
    target.c2cOfferEditSerialsField = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_serials_field, "field 'c2cOfferEditSerialsField'", TextView.class);
    target.c2cOfferEditEnterKeysText = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_enter_keys_text, "field 'c2cOfferEditEnterKeysText'", TextView.class);
    target.c2cOfferEditEnterKeysLabelValue = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_enter_keys_label_value, "field 'c2cOfferEditEnterKeysLabelValue'", EditText.class);
    target.c2cOfferEditEnterKeysSerialsValue = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_enter_keys_serials_value, "field 'c2cOfferEditEnterKeysSerialsValue'", EditText.class);
    target.c2cOfferEditSaveButton = Utils.findRequiredViewAsType(source, R.id.c2c_offer_edit_save_button, "field 'c2cOfferEditSaveButton'", TextView.class);
  }

  @Override
  public void unbind() {
    C2COfferEditFragment target = this.target;
    // A second unbind call fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field leaves the fragment holding no references to the old layout; any
    // later use of these fields before the next bind gets null.
    target.c2cOfferEditImage = null;
    target.c2cOfferEditTitle = null;
    target.c2cOfferEditStatus = null;
    target.c2cOfferEditPricesLayout = null;
    target.c2cOfferEditPricesField = null;
    target.c2cOfferEditWTRPriceText = null;
    target.c2cOfferEditWTRPriceValue = null;
    target.c2cOfferEditCPPriceText = null;
    target.getC2cOfferEditCPPriceValue = null;
    target.c2cOfferEditSerialsLayout = null;
    target.c2cOfferEditSerialsField = null;
    target.c2cOfferEditEnterKeysText = null;
    target.c2cOfferEditEnterKeysLabelValue = null;
    target.c2cOfferEditEnterKeysSerialsValue = null;
    target.c2cOfferEditSaveButton = null;
  }
}
