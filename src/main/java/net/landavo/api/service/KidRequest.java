/*
 * Issues user-account requests over UserApi: token verification, the user record, email change,
 * logout, a country list, and creating, listing, updating and deleting addresses. Every method
 * follows one pipeline: build the call, subscribe on the RxJava io scheduler and observe on the
 * Android main thread. The emission then goes to handleResponse, or the throwable to
 * handleFailure, together with the listener. Single-item results arrive wrapped in
 * KidResponseModel and lists in KidArrayResponseModel. All four address methods share the
 * KidArrayResponseModel<KidAddressModel> result type.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.UserApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.UserAccount;
import net.landavo.commonnetwork.models.body.UpdateEmailBodyModel;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.commonnetwork.models.kid.TokenVerificationModel;

public class KidRequest extends AuthenticatedService<UserApi, UserAccount> {

    public KidRequest(String baseUrl, AppState session) {
        super(baseUrl, UserApi.class, session);
    }

    /**
     * The request carries only the auth header; the verification result comes back as a
     * TokenVerificationModel inside KidResponseModel.
     */
    @SuppressLint("CheckResult")
    public void verifyKidToken(final ResponseListener<KidResponseModel<TokenVerificationModel>> listener) {
        service.verifyToken(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Unlike the other methods here, this call sends no auth header, so it does not use the
     * session; the service method is getLanguages, though the result holds KidCountry items.
     */
    @SuppressLint("CheckResult")
    public void getKidCountries(final ResponseListener<KidArrayResponseModel<KidCountry>> listener) {
        service.getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    @SuppressLint("CheckResult")
    public void getKidUser(final ResponseListener<KidResponseModel<KidUserModel>> listener) {
        service.getUser(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Ends the session on the server; the response is delivered as a list of users.
     */
    @SuppressLint("CheckResult")
    public void logout(final ResponseListener<KidArrayResponseModel<KidUserModel>> listener) {
        service.logout(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * The email string is wrapped in an UpdateEmailBodyModel and sent as the request body; the
     * response is delivered as a KidUserModel.
     */
    @SuppressLint("CheckResult")
    public void updateEmail(String email, final ResponseListener<KidResponseModel<KidUserModel>> listener) {
        service.updateEmail(buildAuthHeader(), new UpdateEmailBodyModel(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Sends the whole address model as the body; the listener receives an address list rather than
     * a single address.
     */
    @SuppressLint("CheckResult")
    public void addKidAddress(KidAddressModel address, final ResponseListener<KidArrayResponseModel<KidAddressModel>> listener) {
        service.addAddress(buildAuthHeader(), address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    @SuppressLint("CheckResult")
    public void getKidAddresses(final ResponseListener<KidArrayResponseModel<KidAddressModel>> listener) {
        service.getAddresses(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * address.getId() picks the record to change and the full model goes as the body; a null
     * address throws NullPointerException here, before any request starts.
     */
    @SuppressLint("CheckResult")
    public void updateKidAddress(KidAddressModel address, final ResponseListener<KidArrayResponseModel<KidAddressModel>> listener) {
        service.updateAddress(buildAuthHeader(), address.getId(), address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Only address.getId() is sent, so the other fields of the model are ignored; a null address
     * throws NullPointerException before the request.
     */
    @SuppressLint("CheckResult")
    public void removeKidAddress(KidAddressModel address, final ResponseListener<KidArrayResponseModel<KidAddressModel>> listener) {
        service.deleteAddress(buildAuthHeader(), address.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

}
