/*
 * Callbacks the presenter uses to drive the screen: loading placeholder, filled list, error with
 * an optional retry, and opening the editor or the details of one address.
 */
package net.landavo.scenes.profile.addressbook;

import java.util.List;

import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.utils.offline.RetryRequest;

public interface AddressBookView {
    void openNewAddressEditor();
    void showLoading();
    void showAddresses(List<KidAddressModel> addresses);
    void showError(String errorMessage, RetryRequest retryRequest);
    /**
     * Called from showData; this is where the first load starts.
     */
    void onViewReady();
    void openAddressDetails(int index, KidAddressModel address);
}
