/*
 * Loads the user's addresses from the kid API and translates view events by row position into
 * address actions. It keeps two parallel lists: items[i] is built from addresses[i] and carries
 * its id, and positions are mapped back to addresses by that id. onEditRequested, onItemChosen and
 * onAddressSaved read these lists without a null check, so they assume a load has succeeded.
 */
package net.landavo.scenes.cart.steps.info.list.address;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.steps.info.list.address.adapter.CartAddressItem;
import net.landavo.utils.offline.CallbackRetryRequest;

public class CartAddressPresenterImpl implements CartAddressPresenter {
    private final KidRequest api;
    private CartAddressView view;
    private ArrayList<CartAddressItem> items;
    private ArrayList<KidAddressModel> addresses;
    /**
     * Position of the preselected address; -1 until restoreState finds a match, and a later call
     * that finds none keeps the last value.
     */
    private int selectedIndex;

    public CartAddressPresenterImpl(ResourceStrings resourceStrings, AppState appState) {
        this.selectedIndex = -1;
        String apiUrl = resourceStrings.getString(R.string.kid_api_url);
        this.api = new KidRequest(apiUrl, appState);
    }

    /**
     * For example, street "Oak Rd 5", city "Lund" and zip "22100" give the label "Oak Rd 5, Lund
     * 22100"; null fields print as "null", and a null list gives no rows.
     */
    private ArrayList<CartAddressItem> toItems(ArrayList<KidAddressModel> addresses) {
        ArrayList<CartAddressItem> newItems = new ArrayList<>();
        if (addresses == null) {
            return newItems;
        }

        for (KidAddressModel address : addresses) {
            String label = String.format("%s, %s %s", address.getStreet(), address.getCity(), address.getZip());
            CartAddressItem item = new CartAddressItem(address.getId(), label);
            newItems.add(item);
        }

        return newItems;
    }

    /**
     * Both lists are replaced together here, which keeps them parallel; n is not used.
     */
    private void onAddressesResponse(int n, KidArrayResponseModel<KidAddressModel> response) {
        this.addresses = response.getResults();
        this.items = this.toItems(this.addresses);
        this.view.showAddresses(this.items);
    }

    private void onLoadFailed(String message, ErrorType type, int errorCode) {
        // The error code is dropped; the retry calls loadAddresses again, which shows progress
        // again.
        this.view.showError(message, type, new CallbackRetryRequest(this::loadAddresses));
    }


    @Override
    public void attachView(CartAddressView view) {
        // view must be set before prepareView, because that triggers loadAddresses, which calls
        // back into view.
        this.view = view;
        this.view.prepareView();
    }

    @Override
    public void loadAddresses() {
        this.view.showProgress();
        api.getKidAddresses(new CallbackDispatcher<>(
                (n, m) -> this.onAddressesResponse(n, m),
                (message, type, code) -> this.onLoadFailed(message, type, code)
        ));
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Matches by id; when several addresses share the id, the last one in the loop sets the
        // index.
        KidAddressModel selected = bundle.getParcelable("selectedItemExtra");
        if (selected != null && this.addresses != null) {
            for (KidAddressModel address : this.addresses) {
                if (!selected.getId().equals(address.getId())) continue;
                this.selectedIndex = this.addresses.indexOf((Object) address);
            }
        }

        // Called even with no match, passing the previous index or the initial -1.
        this.view.highlightItem(this.selectedIndex);
    }

    @Override
    public void onEditRequested(int n) {
        // n indexes items; the address with that row's id is looked up, and only the first match
        // is edited.
        CartAddressItem item = this.items.get(n);
        for (KidAddressModel model : this.addresses) {
            if (model.getId().intValue() != item.getId()) continue;
            this.view.editAddress(model.getId(), model);
            break;
        }
    }

    @Override
    public void onAddressSaved(Bundle bundle) {
        KidAddressModel model = bundle.getParcelable("addressResult");
        if (model == null) {
            return;
        }

        // Replaces the stored address that has the same id with the edited copy and rebuilds every
        // row; an id not in the list changes nothing.
        for (KidAddressModel address : this.addresses) {
            if (!address.getId().equals(model.getId())) continue;
            int idx = this.addresses.indexOf(address);
            this.addresses.set(idx, model);
            this.items = this.toItems(this.addresses);
            this.view.showAddresses(this.items);
            return;
        }
    }

    @Override
    public void onItemChosen(int n) {
        // Every address whose id matches the row is passed to returnAddress, because the loop has
        // no break.
        CartAddressItem item = this.items.get(n);
        for (KidAddressModel model : this.addresses) {
            if (model.getId().intValue() != item.getId()) continue;
            this.view.returnAddress(model);
        }
    }

}
