/*
 * Fetches inventory data as one InventoryResponse, sending the bearer header from AppState along
 * with the caller's filters. The result is reported on the main thread.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.InventoryApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class InventoryService extends AuthenticatedService<InventoryApi, RequestParameters> {

    public InventoryService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, InventoryApi.class, tokenProvider);
    }

    /**
     * requestParameters is flattened by toParamMap. A null argument gives an empty map, and fields
     * that Gson leaves out, such as null ones, send no pair.
     */
    @SuppressLint("CheckResult")
    public void getInventory(RequestParameters requestParameters,
                                      ResponseListener<InventoryResponse> listener) {
        service.getInventory(buildAuthHeader(), toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
