/*
 * Holds the screen's address list and decides whether to show the cached copy or fetch it again
 * through KidRequest, reporting results to the attached view. A fetch completes in onSuccess or
 * onError, since this object is both listener types passed to the CallbackDispatcher. The
 * reloadNeeded flag, set by markDirty or by a retry, forces the next load to the network, and any
 * success response clears it.
 */
package net.landavo.scenes.profile.addressbook;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.offline.CallbackRetryRequest;

public class AddressBookPresenterImpl implements AddressBookPresenter,
        CallbackDispatcher.SuccessListener<KidArrayResponseModel<KidAddressModel>>,
        CallbackDispatcher.ErrorListener {

    private AddressBookView view;
    private ArrayList<KidAddressModel> addresses;
    private boolean reloadNeeded;
    private KidRequest api;

    public AddressBookPresenterImpl(ResourceStrings resources, AppState appState)
    {
        api = new KidRequest(resources.getString(R.string.kid_api_url), appState);
    }

    @Override
    public void addAddress() {
        view.openNewAddressEditor();
    }

    @Override
    public void loadAddresses() {
        // Example: after restoreState brought back a list and nothing marked it dirty, the list is
        // shown with no request; a null list or a set flag takes the fetch branch.
        if (addresses != null && !reloadNeeded)
        {
            view.showAddresses(addresses);
        }
        else
        {
            view.showLoading();
            // The Handler posts to the calling thread's looper, so the request starts after the
            // current call returns, with the loading state already shown.
            new Handler().post(() -> {
                api.getKidAddresses(new CallbackDispatcher<>(this, this));
            });
        }
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType, int statusCode) {
        view.showError(errorMessage, new CallbackRetryRequest(this::reload));
    }

    void reload()
    {
        reloadNeeded = true;
        loadAddresses();
    }

    @Override
    public void onSuccess(int statusCode, KidArrayResponseModel<KidAddressModel> response) {
        // The flag clears on any success callback, but only status 200 replaces the list; another
        // status leaves the old list and the view unchanged.
        reloadNeeded = false;
        if (statusCode == 200)
        {
            this.addresses = response.getResults();
            view.showAddresses(this.addresses);
        }
    }

    @Override
    public void showData(AddressBookView view) {
        this.view = view;
        this.view.onViewReady();
    }

    @Override
    public void restoreState(Bundle data) {
        if (data == null)
        {
            return;
        }
        addresses = data.getParcelableArrayList("addressesState");
    }

    @Override
    public void saveState(Bundle data) {
        if (data == null)
        {
            return;
        }
        data.putParcelableArrayList("addressesState", addresses);
    }

    @Override
    public void openAddress(int index) {
        if (addresses == null)
            return;
        view.openAddressDetails(index, addresses.get(index));
    }

    @Override
    public void markDirty() {
        reloadNeeded = true;
    }
}
