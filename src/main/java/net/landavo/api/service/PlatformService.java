/*
 * Looks up platforms without an authorization header, either one by id or a list filtered by
 * request parameters. Results are reported on the main thread.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.PlatformApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class PlatformService extends ServiceClient<PlatformApi, RequestParameters> {


    public PlatformService(String baseUrl) {
        super(baseUrl, PlatformApi.class);
    }

    /**
     * Fetches a single Platform by platformId. Listed error codes such as 404 go through
     * dispatchError, and other unlisted codes go to onError with the reason phrase.
     */
    @SuppressLint("CheckResult")
    public void getPlatform(int platformId, ResponseListener<Platform> listener) {

        service.getPlatform(platformId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * toParamMap turns a null requestParameters into an empty map, so the call still goes out.
     */
    @SuppressLint("CheckResult")
    public void getPlatforms(RequestParameters requestParameters,
                                    ResponseListener<List<Platform>> listener) {

        service.getPlatforms(toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
