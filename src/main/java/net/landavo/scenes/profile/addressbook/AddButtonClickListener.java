package net.landavo.scenes.profile.addressbook;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced clicks on the add button to the activity.
 */
class AddButtonClickListener extends DebouncingClickListener{
    final AddressBookActivity_ViewBinding binding;
    final AddressBookActivity activity;

    AddButtonClickListener(AddressBookActivity_ViewBinding binding, AddressBookActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.addNewAddressAction();
    }
}
