package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import e.D;
import e.M;

import net.landavo.api.KtcApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Card status calls; each sends the user bearer token as well as a separate card access token.
 */
public class KtcService extends AuthenticatedService<KtcApi, RequestParameters> {

    public KtcService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, KtcApi.class, tokenProvider);
    }

    @SuppressLint("CheckResult")
    public void claimKtcCard(String accessToken, ResponseListener<KtcCardStatus> listener) {
        M requestBody = M.a(
                D.a("text/plain"), "claim");

        service.updateCardStatus(buildAuthHeader(), accessToken, requestBody)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getKtcCardStatus(String accessToken, ResponseListener<KtcCardStatus> listener) {
        service.getCardStatus(buildAuthHeader(), accessToken)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
