/*
 * Looks up currencies without an authorization header, either one by ISO code or a filtered list.
 * Each result is delivered on the main thread through the shared handlers.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.CurrencyApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class CurrencyService extends ServiceClient<CurrencyApi, RequestParameters> {
    public CurrencyService(String baseUrl) {
        super(baseUrl, CurrencyApi.class);
    }

    /**
     * isoCode is passed to the API as given; it is neither checked nor upper-cased here.
     */
    @SuppressLint("CheckResult")
    public void getCurrency(String isoCode, ResponseListener<Currency> listener) {
        service.getCurrency(isoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Filters come from toParamMap, and a null requestParameters yields an empty map. Gson drops
     * null fields, so only the fields that are set become pairs.
     */
    @SuppressLint("CheckResult")
    public void getCurrencies(RequestParameters requestParameters,
                                     ResponseListener<List<Currency>> listener) {
        service.getCurrencies(toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
