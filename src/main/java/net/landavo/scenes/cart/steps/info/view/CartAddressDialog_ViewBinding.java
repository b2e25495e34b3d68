/*
 * Binds the RecyclerView of CartAddressDialog after the base popup binding has run, and on unbind
 * clears it before the base binding releases its own views.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;
import net.landavo.R;
import net.landavo.utils.bases.BasePopupDialog_ViewBinding;

public class CartAddressDialog_ViewBinding extends BasePopupDialog_ViewBinding {
	private CartAddressDialog target;

	public CartAddressDialog_ViewBinding(CartAddressDialog target, View source) {
		super(target, source);

		this.target = target;

		// Throws if the layout has no view with this id or that view is not a RecyclerView.
		target.availableAddressesView = Utils.findRequiredViewAsType(source, R.id.rv_available_addresses, "field 'availableAddressesView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CartAddressDialog target = this.target;
		// unbind may run only once: the first call clears target, so a second call throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.availableAddressesView = null;

		super.unbind();
	}
}
