/*
 * Declares what the address chooser presenter drives on screen: progress, the initial load
 * trigger, the rendered rows, errors with a retry, opening an editor for an address id, and
 * returning the chosen address.
 */
package net.landavo.scenes.cart.steps.info.list.address;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.cart.steps.info.list.address.adapter.CartAddressItem;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface CartAddressView
        extends ChooserView {

    void showProgress();

    void prepareView();

    void editAddress(int curr, KidAddressModel model);

    void returnAddress(KidAddressModel model);

    void showAddresses(ArrayList<CartAddressItem> items);

    void showError(String message, ErrorType errorType, RetryRequest retry);
}
