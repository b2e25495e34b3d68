/*
 * Lists the payment methods for a country, sending the bearer header from AppState with the call.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.landavo.api.PaymentMethodApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class PaymentMethodService extends AuthenticatedService<PaymentMethodApi, RequestParameters> {

    public PaymentMethodService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, PaymentMethodApi.class, tokenProvider);
    }

    /**
     * countryCode goes to the API as given, and no format is enforced here. The result arrives on
     * the main thread as an ArrayList of PaymentMethod.
     */
    @SuppressLint("CheckResult")
    public void getPaymentMethods(String countryCode,
                                         ResponseListener<ArrayList<PaymentMethod>> listener) {
        service.getPaymentMethods(buildAuthHeader(), countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

}
