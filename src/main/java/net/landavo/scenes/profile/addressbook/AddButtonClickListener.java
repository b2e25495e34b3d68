/*
 * Forwards a click on the add-address button to AddressBookActivity.addNewAddressAction, while the
 * debouncing base class drops any further clicks that come in quick succession after the first.
 */
package net.landavo.scenes.profile.addressbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddButtonClickListener extends DebouncingOnClickListener {
    final AddressBookActivity_ViewBinding binding;
    final AddressBookActivity activity;

    AddButtonClickListener(AddressBookActivity_ViewBinding binding, AddressBookActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.addNewAddressAction();
    }
}
