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
 * returns it with the verification id.
 */
public class VatRequest extends AuthenticatedService<VatApi, RequestParameters> {

    public VatRequest(String url, AppState session) {
        super(url, VatApi.class, session);
    }

    @SuppressLint("CheckResult")
    public void sendVatCode(int addressId, String code, String verificationId, final ResponseListener<Void> listener) {
        // The VatCode model takes the code first and the address id second, the reverse of this
        // method's parameters.
        VatCode vatCode = new VatCode(code, addressId);
        service.verifyVatPhone(buildAuthHeader(), verificationId, vatCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    @SuppressLint("CheckResult")
    public void generateCode(String phoneNumber, String phoneCountry, int addressId,
                             final ResponseListener<Void> listener) {
        GenerateCode codePhone = new GenerateCode(phoneNumber, phoneCountry, addressId);
        service.sendVatPhoneCode(buildAuthHeader(), codePhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }
}
