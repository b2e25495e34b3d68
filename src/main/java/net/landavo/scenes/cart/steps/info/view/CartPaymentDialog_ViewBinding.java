/*
 * Binds the payment list RecyclerView of CartPaymentDialog on top of the base popup binding, and
 * on unbind releases it before the base binding does.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;
import net.landavo.R;
import net.landavo.utils.bases.BasePopupDialog_ViewBinding;

public class CartPaymentDialog_ViewBinding extends BasePopupDialog_ViewBinding {
	private CartPaymentDialog target;

	public CartPaymentDialog_ViewBinding(CartPaymentDialog target, View source) {
		super(target, source);

		this.target = target;

		// Uses the address list id because the dialog inflates the address list layout. A missing
		// view, or one that is not a RecyclerView, throws.
		target.paymentMethodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_available_addresses, "field 'paymentMethodsRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CartPaymentDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.paymentMethodsRecyclerView = null;

		super.unbind();
	}
}
