package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.List;

import net.landavo.api.RegionApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Public region lookups; no auth header is sent.
 */
public class RegionService extends ServiceClient<RegionApi, RequestParameters> {
    public RegionService(String baseUrl) {
        super(baseUrl, RegionApi.class);
    }

    @SuppressLint("CheckResult")
    public void getRegion(int regionId, ResponseListener<Region> listener) {
        service.getRegion(regionId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getRegions(RequestParameters requestParameters,
                                  ResponseListener<List<Region>> listener) {
        service.getRegions(toParamMap(requestParameters))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
