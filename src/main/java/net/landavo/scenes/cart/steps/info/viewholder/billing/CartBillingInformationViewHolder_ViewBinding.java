/*
 * Fills a billing row holder's four view fields by id from the row view and clears them again on
 * unbind. Each lookup is required, so a layout missing any of these ids fails while binding, and
 * the quoted field name in the description identifies which field it was.
 */
package net.landavo.scenes.cart.steps.info.viewholder.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartBillingInformationViewHolder_ViewBinding implements Unbinder {
    private CartBillingInformationViewHolder target;

    public CartBillingInformationViewHolder_ViewBinding(CartBillingInformationViewHolder cartBillingInformationViewHolder, View view) {
        this.target = cartBillingInformationViewHolder;
        cartBillingInformationViewHolder.addressLabelView = Utils.findRequiredViewAsType(view, R.id.tv_address_label, "field 'addressLabelView'", TextView.class);
        cartBillingInformationViewHolder.iconItemView = Utils.findRequiredViewAsType(view, R.id.iv_icon_item, "field 'iconItemView'", ImageView.class);
        cartBillingInformationViewHolder.locationMarkView = Utils.findRequiredViewAsType(view, R.id.iv_location_mark, "field 'locationMarkView'", ImageView.class);
        cartBillingInformationViewHolder.addressContainerView = Utils.findRequiredViewAsType(view, R.id.rl_address_container, "field 'addressContainerView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CartBillingInformationViewHolder target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call;
        // unbinding is therefore a one-time step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the row's views; nothing else needs
        // detaching, since no listeners were attached here.
        target.addressLabelView = null;
        target.iconItemView = null;
        target.locationMarkView = null;
        target.addressContainerView = null;
    }
}
