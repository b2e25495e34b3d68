/*
 * Defines what the address screen asks of its presenter: it takes in which required fields are
 * filled, forwards clicks and picker results, and takes the address back for submission.
 */
package net.landavo.scenes.profile.addressbook.views.edit;

import android.os.Bundle;

import java.util.HashMap;

import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.utils.bases.BaseView;

/**
 * Presenter contract for the address edit screen. The view is attached through BaseView.
 */
public interface AddressEditPresenter extends BaseView<AddressEditView> {

    void showNewTitle();

    void onSaveClicked();

    /**
     * Map from field view id to whether that field currently holds valid input.
     */
    void setViewStates(HashMap<Integer, Boolean> viewStates);

    /**
     * Updates one field's entry; the activity calls it from the text watchers and when a country
     * is chosen.
     */
    void setViewState(Integer id, boolean checked);

    void onViewStateSaved(Bundle outState);

    /**
     * The activity calls this before showData, with null on a first start.
     */
    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle savedInstanceState);

    void onCountryClick();

    void onCountrySelected(KidCountry selectedCountry);

    /**
     * Returns true when no tracked field is marked valid.
     */
    boolean allFieldsUnset(KidAddressModel address);

    void submitAddress(KidAddressModel newAddress);
}
