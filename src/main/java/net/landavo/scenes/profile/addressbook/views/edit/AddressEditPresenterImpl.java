/*
 * Drives an address form. The view reports each field's validity as a map from field id to
 * boolean, and the presenter checks that map when save is pressed. It keeps the map and the
 * save-pressed flag across recreation by writing them to a Bundle as a boolean and a JSON string.
 * Submitting copies the picked country's code into the address, then calls the update endpoint if
 * the address has an id and the add endpoint if not, with this object as both success and error
 * listener. showData stores the view, so it must run before any call that reaches the view.
 */
package net.landavo.scenes.profile.addressbook.views.edit;

import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

/**
 * Presenter for the address form, new or existing address. It tracks per-field validity, the
 * chosen country and whether save was pressed, and submits the address through the API client.
 */
public class AddressEditPresenterImpl implements AddressEditPresenter, CallbackDispatcher.SuccessListener<KidArrayResponseModel<KidAddressModel>>, CallbackDispatcher.ErrorListener {

    protected AddressEditView view;

    protected KidRequest apiClient;

    /**
     * Once true, setViewStates stops replacing the map and revalidates the stored one instead; it
     * survives recreation through saveState and restoreState.
     */
    protected boolean savePressedOnce = false;

    /**
     * Keyed by field id, valued by whether that field currently holds valid input. It stays null
     * until setViewStates or restoreState supplies it, so validateFields and allFieldsUnset need
     * it set first.
     */
    protected HashMap<Integer, Boolean> viewStates;

    protected KidCountry selectedCountry;

    /**
     * Created empty in the constructor and handed to the view when a save passes validation.
     */
    protected KidAddressModel newAddress;

    public AddressEditPresenterImpl(ResourceStrings res, AppState appState) {
        this.apiClient = new KidRequest(res.getString(R.string.kid_api_url), appState);
        this.newAddress = new KidAddressModel();
    }

    @Override
    public void showData(AddressEditView view) {
        this.view = view;
        this.view.showLoading();
    }

    @Override
    public void onViewStateSaved(Bundle bundle) {

    }

    @Override
    public void showNewTitle() {
        this.view.showTitle(R.string.address_edit_new_address_title, null);
    }

    /**
     * Counts true entries and asks the view to flag each false one. The form is valid only when
     * the count equals the map size: three fields with one false gives 2 against 3, one field
     * error and false. An empty map counts as valid.
     */
    protected boolean validateFields() {
        boolean isValid;

        int validFields = 0;

        for (Map.Entry<Integer, Boolean> viewState : viewStates.entrySet()) {
            if (viewState.getValue()) {
                validFields++;
            } else {
                this.view.showFieldError(viewState.getKey());
            }
        }

        if (validFields == viewStates.size()) {
            isValid = true;
        } else {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onSaveClicked() {
        // Set before validating, so later setViewStates calls revalidate instead of swapping the
        // map.
        this.savePressedOnce = true;
        if (this.validateFields()) {
            this.view.showEditedAddress(this.newAddress);
        } else {
            this.view.onError(R.string.address_new_empty_fields);
        }
    }

    @Override
    public void setViewStates(HashMap<Integer, Boolean> viewStates) {
        // Before the first save the incoming map replaces the stored one. After it, the incoming
        // map is dropped and the stored map is revalidated, which shows the field errors again.
        if (this.viewStates == null || !savePressedOnce) {
            this.viewStates = viewStates;
        } else {
            this.validateFields();
        }
    }

    @Override
    public void setViewState(Integer id, boolean checked) {
        // Does nothing until a map exists; otherwise it records the new validity for this field
        // id.
        if (viewStates == null) return;
        else if (viewStates.get(id) != checked) {
            viewStates.put(id, checked);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // These keys must match the ones saveState writes.
        this.savePressedOnce = savedInstanceState.getBoolean("savePressedOnceState");
        this.viewStates = parseStates(savedInstanceState.getString("viewStatesState"));
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        savedInstanceState.putBoolean("savePressedOnceState", savePressedOnce);
        savedInstanceState.putString("viewStatesState", serializeStates(viewStates));
    }

    String serializeStates(Map<Integer, Boolean> states) {
        return new Gson().toJson(states);
    }

    public HashMap<Integer, Boolean> parseStates(String json) {
        // Gson writes the map's Integer keys as JSON object keys, which are strings, so the Type
        // given here decides what key and value types come back.
        final Type type = new AddressFormStateMap(this).getType();

        return new Gson().fromJson(json, type);

    }

    @Override
    public void onCountryClick() {
        this.view.showCountryPicker(selectedCountry);
    }

    @Override
    public void onCountrySelected(KidCountry country) {
        this.selectedCountry = country;
        this.view.showCountry(country.getCountryName());
    }

    @Override
    public boolean allFieldsUnset(KidAddressModel address) {
        // True when no field is marked valid, including for an empty map; the address argument is
        // not read.
        for (Boolean set : this.viewStates.values()) {
            if (set) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void submitAddress(KidAddressModel newAddress) {
        // With no country picked, the address keeps whatever country it already carries.
        if (this.selectedCountry != null) {
            newAddress.setCountry(this.selectedCountry.getCountryCode());
        }

        // An address that has an id already exists and is updated in place.
        if (newAddress.getId() != null) {
            this.apiClient.updateKidAddress(newAddress, new CallbackDispatcher<>(this, this));
            return;
        }
        this.apiClient.addKidAddress(newAddress, new CallbackDispatcher<>(this, this));
    }

    @Override
    public void onError(String message, ErrorType type, int code) {
        // An empty message maps to the generic save error and any other message to the cannot-add
        // text; the server's text itself is not shown.
        if (message.isEmpty()) {
            this.view.onError(R.string.address_new_save_error);
        } else {
            this.view.onError(R.string.address_new_cannot_add_address);
        }
    }

    @Override
    public void onSuccess(int code, KidArrayResponseModel<KidAddressModel> successResponse) {

        // Any code other than 200, including other 2xx codes, is reported as a failure.
        if (code != 200) {
            this.view.onError(R.string.address_new_cannot_add_address);
        } else {
            // A null response, null results or an empty list each give a null id; otherwise the id
            // of the first result.
            Integer addressId = successResponse == null ? null :
                    (successResponse.getResults() == null ? null :
                            (successResponse.getResults().size() > 0 ? successResponse.getResults().get(0).getId() : null)
                    );

            this.view.onAddressSaved(addressId, firstAddress(successResponse == null ? null : successResponse.getResults()));
        }
    }

    /**
     * Returns the first element, or null for a null or empty list.
     */
    private KidAddressModel firstAddress(ArrayList<KidAddressModel> results) {
        if (results != null && results.size() > 0) return results.get(0);
        return null;
    }
}
