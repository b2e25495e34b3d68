package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.List;

import net.landavo.api.CurrencyApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Currency lookups; no auth header is sent.
 */
public class CurrencyService extends ServiceClient<CurrencyApi, RequestParameters> {
    public CurrencyService(String baseUrl) {
        super(baseUrl, CurrencyApi.class);
    }

    @SuppressLint("CheckResult")
    public void getCurrency(String isoCode, ResponseListener<Currency> listener) {
        service.getCurrency(isoCode)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getCurrencies(RequestParameters requestParameters,
                                     ResponseListener<List<Currency>> listener) {
        service.getCurrencies(toParamMap(requestParameters))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
