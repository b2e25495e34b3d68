/*
 * Shows a popup list of saved addresses and reports which action the user took. The builder packs
 * the address list, the footer title and the inherited placement values into the argument bundle.
 * readArguments restores the list and title, and onViewCreated hands them to a
 * CartBillingController whose adapter fills the RecyclerView. The dialog registers itself for the
 * controller's address-click, add-click and change callbacks and maps them to onAddressChosen,
 * onAddNewAddress and onCancel of the single AddressDialogListener given through
 * setDismissListener.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.cart.steps.info.controller.CartBillingController;
import net.landavo.utils.bases.BasePopupDialog;

/**
 * Popup listing saved addresses. Every controller callback closes the dialog through dismiss() first
 * and only then notifies the listener, so a missing listener still closes the dialog.
 */
public class CartAddressDialog
		extends BasePopupDialog
		implements CartBillingController.OnAddressClickListener, CartBillingController.OnAddClickListener, CartBillingController.OnAddressChangeListener {

	/**
	 * Assigned by CartAddressDialog_ViewBinding; it must already be set when setUpAddressList runs
	 * in onViewCreated.
	 */
	protected RecyclerView availableAddressesView;

	private ArrayList<KidAddressModel> addresses;
	private AddressDialogListener listener;
	private CartBillingController presenter;
	private String footerTitle;

	@Override
	protected int getContentLayoutResId() {
		return R.layout.dialog_cart_address_list;
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);

		// With no bundle, both addresses and footerTitle stay null and are passed on to the
		// controller as null.
		if (arguments == null) {
			return;
		}

		addresses = arguments.getParcelableArrayList("addressesArgument");
		// getString yields null when the builder left the key out for a null title.
		footerTitle = arguments.getString("footerTitleArgument");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setUpAddressList();
	}

	@Override
	public void onAddressClick(KidAddressModel address, int position) {
		dismiss();

		if(null == listener) {
			return;
		}
		listener.onAddressChosen(address);
	}

	@Override
	public void onAddressChange() {
		dismiss();

		if(null == listener) {
			return;
		}
		listener.onCancel();
	}

	private void setUpAddressList() {
		// A new controller is created each time the view is created, replacing any earlier one.
		presenter = new CartBillingController();
		presenter.setFooterText(footerTitle);
		presenter.setAddListener(this);
		presenter.setAddressClickListener(this);
		presenter.setChangeListener(this);

		availableAddressesView.setLayoutManager(new LinearLayoutManager(getActivity()));
		availableAddressesView.setAdapter(presenter.getAdapter());
		// The addresses go in last, once the footer text, the three listeners and the adapter are
		// in place.
		presenter.setAddresses(addresses);
	}

	@Override
	public void onAddClick() {
		dismiss();

		if(null == listener) {
			return;
		}
		listener.onAddNewAddress();
	}

	/**
	 * Only one listener is held. A later call replaces the earlier one, and passing null silences
	 * all three notifications.
	 */
	public void setDismissListener(AddressDialogListener listener) {
		this.listener = listener;
	}

	public static class AddressDialogBuilder extends Builder<CartAddressDialog> {
		private final ArrayList<KidAddressModel> addresses;
		private String footerTitle;

		public AddressDialogBuilder(ArrayList<KidAddressModel> addresses) {
			this.addresses = addresses;
		}

		public AddressDialogBuilder setFooterTitle(String footerTitle) {
			this.footerTitle = footerTitle;
			return this;
		}

		@Override
		public CartAddressDialog build() {
			Bundle arguments = new Bundle();
			arguments.putParcelableArrayList("addressesArgument", addresses);
			// requiredWidth and yPosition are inherited from Builder and are forwarded unchanged.
			arguments.putInt("requiredWidthArgument", requiredWidth);
			arguments.putFloat("yPositionArgument", yPosition);
			// A null title is left out of the bundle rather than stored as a null entry.
			if(footerTitle != null) {
				arguments.putString("footerTitleArgument", footerTitle);
			}
			
			CartAddressDialog fragment = new CartAddressDialog();
			fragment.setArguments(arguments);
			return fragment;
		}
	}

	public interface AddressDialogListener {

		void onAddressChosen(KidAddressModel address);

		void onAddNewAddress();

		void onCancel();

	}
}
