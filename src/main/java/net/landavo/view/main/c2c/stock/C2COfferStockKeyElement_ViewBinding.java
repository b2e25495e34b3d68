/*
 * Assigns the row element's eight view fields from its inflated layout and clears them on unbind.
 * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the id is
 * absent or the view has another type, and names the field from the quoted description. unbind
 * drops the target reference before clearing, so a second call throws IllegalStateException
 * instead of silently doing nothing.
 */
package net.landavo.view.main.c2c.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2COfferStockKeyElement_ViewBinding implements Unbinder {
    private C2COfferStockKeyElement target;

    /**
     * source must contain every listed id; the element passes the view returned by its own
     * inflation, which is the element itself.
     */
    public C2COfferStockKeyElement_ViewBinding(C2COfferStockKeyElement target, View source) {
        this.target = target;

        target.layout  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_layout,  "field 'layout'", LinearLayout.class);
        target.serial  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_serial,  "field 'serial'", TextView.class);
        target.order  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_order,  "field 'order'", TextView.class);
        target.state  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_state,  "field 'state'", TextView.class);
        target.serialText  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_serial_text, "field 'serialText'", TextView.class);
        target.orderText  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_order_text, "field 'orderText'", TextView.class);
        target.stateTest  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_state_text, "field 'stateTest'", TextView.class);
        target.c2cOfferListElementOptions  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_element_options, "field 'c2cOfferListElementOptions'", ImageView.class);
    }

    @Override
    public void unbind() {
        final C2COfferStockKeyElement target = this.target;
        // A null target means unbind has already run, because the reference is cleared on the next
        // line before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the element's hold on its child views.
        target.layout  = null;
        target.serial  = null;
        target.order  = null;
        target.state  = null;
        target.serialText  = null;
        target.orderText  = null;
        target.stateTest  = null;
        target.c2cOfferListElementOptions  = null;
    }
}
