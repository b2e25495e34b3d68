/*
 * Screen callbacks the address edit presenter calls. Errors arrive as string resource ids, while
 * showMessage takes ready text.
 */
package net.landavo.scenes.profile.addressbook.views.edit;

import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidCountry;

public interface AddressEditView {

    void showAddressForm(KidAddressModel address);

    /**
     * addonId may be null, as the presenter passes for the new-address title.
     */
    void showTitle(int titleId, Integer addonId);

    void showLoading();

    void showFieldError(Integer id);

    void onAddressSaved(Integer addressId, KidAddressModel address);

    void showEditedAddress(KidAddressModel address);

    void showCountryPicker(KidCountry selectedCountry);

    void dismissDialog();

    void navigateBack();

    void showMessage(String message);

    void onError(int stringId);

    void showCountry(String country);
}
