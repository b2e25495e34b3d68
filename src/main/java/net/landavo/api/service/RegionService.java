/*
 * Looks up regions without an authorization header, either a single region by id or a list built
 * from request parameters. Each result is delivered on the main thread.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.RegionApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class RegionService extends ServiceClient<RegionApi, RequestParameters> {
    public RegionService(String baseUrl) {
        super(baseUrl, RegionApi.class);
    }

    /**
     * regionId is sent as given; the listener gets a Region on status 200, 201 or 204.
     */
    @SuppressLint("CheckResult")
    public void getRegion(int regionId, ResponseListener<Region> listener) {
        service.getRegion(regionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Filters pass through toParamMap, which yields an empty map for null and omits null fields,
     * so only the fields that are set become pairs.
     */
    @SuppressLint("CheckResult")
    public void getRegions(RequestParameters requestParameters,
                                  ResponseListener<List<Region>> listener) {
        service.getRegions(toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
