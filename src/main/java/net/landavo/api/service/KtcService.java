/*
 * Reads and changes the status of a card through KtcApi. Each call carries two credentials: the
 * bearer header from the session's AppState, and the accessToken argument, which is passed on
 * separately and not checked here.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import net.landavo.api.KtcApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class KtcService extends AuthenticatedService<KtcApi, RequestParameters> {

    public KtcService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, KtcApi.class, tokenProvider);
    }

    @SuppressLint("CheckResult")
    public void claimKtcCard(String accessToken, ResponseListener<KtcCardStatus> listener) {
        // The request body is the plain-text word claim. MediaType.parse returns a valid type for
        // this fixed string, so the body always goes out as text/plain.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/plain"), "claim");

        service.updateCardStatus(buildAuthHeader(), accessToken, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Sends no body, only the two tokens, and delivers a KtcCardStatus just as claimKtcCard does.
     */
    @SuppressLint("CheckResult")
    public void getKtcCardStatus(String accessToken, ResponseListener<KtcCardStatus> listener) {
        service.getCardStatus(buildAuthHeader(), accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
