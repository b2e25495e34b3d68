/*
 * Waits for the add button's hide to finish, then starts the details screen for the prepared
 * intent with ADDRESS_DETAILS_CODE, so a RESULT_OK return makes the activity reload the list.
 */
package net.landavo.scenes.profile.addressbook;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;

class DetailsLaunchListener extends FloatingActionButton.OnVisibilityChangedListener {
    final AddressBookActivity activity;
    final Intent intent;

    DetailsLaunchListener(AddressBookActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    // Opens the details screen once the button has changed its visibility.
    @Override
    public void onHidden(FloatingActionButton fab) {
        super.onHidden(fab);
        activity.startForResultWithState(intent, AddressBookActivity.ADDRESS_DETAILS_CODE);
    }
}
