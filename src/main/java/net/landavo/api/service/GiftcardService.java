/*
 * Reads gift card designs and values and redeems a gift card code. Only redeemGiftcard sends the
 * bearer header built from AppState; the three read calls go out without one, even though the
 * class extends AuthenticatedService. Every call reports on the main thread through handleResponse
 * or handleFailure.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.landavo.api.GiftcardApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.commonnetwork.models.GiftcardValue;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class GiftcardService extends AuthenticatedService<GiftcardApi, RequestParameters> {

    public GiftcardService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, GiftcardApi.class, tokenProvider);
    }

    /**
     * Fetches one design by themeId, without an auth header.
     */
    @SuppressLint("CheckResult")
    public void getGiftcardDesign(int themeId, ResponseListener<GiftcardDesign> listener) {
        service.getGiftcardDesign(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Sends the code with the session's bearer header. On success, the Void body reaches onSuccess
     * as null.
     */
    @SuppressLint("CheckResult")
    public void redeemGiftcard(String code, ResponseListener<Void> listener) {
        service.redeemGiftcard(buildAuthHeader(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }


    /**
     * Takes no parameters and calls the API with none.
     */
    @SuppressLint("CheckResult")
    public void getGiftcardDesigns(ResponseListener<ArrayList<GiftcardDesign>> listener) {
        service.getGiftcardDesigns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Like getGiftcardDesigns, this sends no header and no parameters, and it delivers an
     * ArrayList of GiftcardValue.
     */
    @SuppressLint("CheckResult")
    public void getGiftcardValues(ResponseListener<ArrayList<GiftcardValue>> listener) {
        service.getGiftcardValues()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

}
