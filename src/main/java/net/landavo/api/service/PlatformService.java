package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.List;

import net.landavo.api.PlatformApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Public platform lookups; no auth header is sent.
 */
public class PlatformService extends ServiceClient<PlatformApi, RequestParameters> {


    public PlatformService(String baseUrl) {
        super(baseUrl, PlatformApi.class);
    }

    @SuppressLint("CheckResult")
    public void getPlatform(int platformId, ResponseListener<Platform> listener) {

        service.getPlatform(platformId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getPlatforms(RequestParameters requestParameters,
                                    ResponseListener<List<Platform>> listener) {

        service.getPlatforms(toParamMap(requestParameters))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
