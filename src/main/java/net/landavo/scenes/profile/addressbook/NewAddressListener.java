/*
 * Starts the new-address editor after the add button's hide has finished. It builds the same
 * intent as AddressBookActivity.openNewAddressEditor, with index -12345 and bottom bar state -1,
 * and passes CREATE_NEW_ADDRESS_CODE so that a RESULT_OK return reloads the list.
 */
package net.landavo.scenes.profile.addressbook;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;

import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;

class NewAddressListener extends FloatingActionButton.OnVisibilityChangedListener {
    final AddressBookActivity activity;

    NewAddressListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    // Opens the editor for a new address once the button has changed its visibility.
    @Override
    public void onHidden(FloatingActionButton fab) {
        super.onHidden(fab);
        AddressEditActivity.IntentBuilder builder = new AddressEditActivity.IntentBuilder(activity, -12345);
        builder.bottomBarState(-1);
        Intent intent = builder.build();
        activity.startForResultWithState(intent, AddressBookActivity.CREATE_NEW_ADDRESS_CODE);
    }
}
