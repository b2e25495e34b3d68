/*
 * Calls the address book activity makes into its presenter; showData, inherited from BaseView,
 * attaches the view and must run before any call that uses it.
 */
package net.landavo.scenes.profile.addressbook;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface AddressBookPresenter extends BaseView<AddressBookView> {
    void addAddress();
    void loadAddresses();
    void saveState(Bundle data);
    void restoreState(Bundle data);
    void openAddress(int index);
    void markDirty(); // The next load fetches the addresses again.
}
