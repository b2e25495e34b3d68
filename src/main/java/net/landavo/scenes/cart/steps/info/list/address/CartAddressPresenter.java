/*
 * Declares the address chooser's presenter: loading addresses, applying a saved edit from a result
 * bundle, and handling edit and choose requests by row position.
 */
package net.landavo.scenes.cart.steps.info.list.address;

import android.os.Bundle;

import net.landavo.scenes.cart.steps.info.list.address.adapter.CartAddressItem;
import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface CartAddressPresenter
        extends ChooserPresenter<CartAddressItem, CartAddressView> {

    void loadAddresses();

    void onAddressSaved(Bundle bundle);

    void onEditRequested(int n);

    void onItemChosen(int n);
}
