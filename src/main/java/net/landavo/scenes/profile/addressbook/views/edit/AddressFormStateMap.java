/*
 * Gson reads the generic type from this subclass's superclass; owner holds the presenter that
 * builds it.
 */
package net.landavo.scenes.profile.addressbook.views.edit;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Carries the generic type HashMap<Integer, Boolean> so the saved field states can be parsed back
 * with Integer keys.
 */
class AddressFormStateMap extends TypeToken<HashMap<Integer, Boolean>> {

    final AddressEditPresenterImpl owner;

    AddressFormStateMap(AddressEditPresenterImpl owner) {
        this.owner = owner;
    }

}
