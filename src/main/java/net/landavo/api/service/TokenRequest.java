/*
 * Exchanges a code for a Token through UserApi without an auth header. It posts a CodeBodyModel to
 * an absolute URL assembled from the stored base URL.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.UserApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.body.CodeBodyModel;

public class TokenRequest extends ServiceClient<UserApi, Token> {

    /**
     * Kept so requestToken can build the absolute token URL.
     */
    private final String baseUrl;

    public TokenRequest(String url) {
        super(url, UserApi.class);
        this.baseUrl = url;
    }

    @SuppressLint("CheckResult")
    public void requestToken(String code, String appVersion, final ResponseListener<Token> listener) {
        String apiUrl;
        // Adds a slash only when it is missing: base "api" gives "api/apimobile/...", and "api/"
        // is kept as is, so no double slash appears.
        if (!baseUrl.endsWith("/")) {
            apiUrl = baseUrl + "/";
        } else {
            apiUrl = baseUrl;
        }
        apiUrl += "apimobile/v4/auth/token?platform=android&app_version=3410&currency=EUR";
        service.submitCodeToUrl(apiUrl, new CodeBodyModel(code, appVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));

    }
}
