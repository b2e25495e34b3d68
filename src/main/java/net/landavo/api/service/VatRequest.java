package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.VatApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.GenerateCode;
import net.landavo.commonnetwork.models.VatCode;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Phone verification needs two steps: generateCode sends a code to the phone, then sendVatCode
 * returns it with the changeId.
 */
public class VatRequest extends AuthenticatedService<VatApi, RequestParameters> {

    public VatRequest(String url, AppState session) {
        super(url, VatApi.class, session);
    }

    @SuppressLint("CheckResult")
    public void sendVatCode(int changeId, String code, String phone, final ResponseListener<Void> listener) {
        // The VatCode model takes the code first and the changeId second, the reverse of this
        // method's parameters.
        VatCode vatCode = new VatCode(code, changeId);
        service.verifyVatPhone(buildAuthHeader(), phone, vatCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    @SuppressLint("CheckResult")
    public void generateCode(String countryPrefix, String phone, int subscriptionId,
                             final ResponseListener<Void> listener) {
        GenerateCode codePhone = new GenerateCode(countryPrefix, phone, subscriptionId);
        service.sendVatPhoneCode(buildAuthHeader(), codePhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }
}
