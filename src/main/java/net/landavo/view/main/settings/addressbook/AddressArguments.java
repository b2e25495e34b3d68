/*
 * Reads the address id from the wrapped Bundle. A bundle without the key gives -1, the value that
 * means a new address.
 */
package net.landavo.view.main.settings.addressbook;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of the address form: the id of the address to edit, or -1 for a new address.
 */
public class AddressArguments extends FragmentArgs {

	private static final String KEY_ADDRESS_ID = "address_id";

	public AddressArguments(final Bundle bundle) {
		super(bundle);
	}

	public int getAddressId() {
		return getBundle().getInt(KEY_ADDRESS_ID, -1);
	}
}
