/*
 * Issues three authenticated calls over CustomerApi: updating the first name, second name and
 * avatar, fetching AccountDetails and fetching the EUR balance. Each method gets a header from
 * buildAuthHeader and runs the service call on the RxJava io scheduler. It then switches to the
 * Android main thread and passes the emission to handleResponse, or the throwable to
 * handleFailure, with the caller's listener.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.CustomerApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class AccountRequest extends AuthenticatedService<CustomerApi, RequestParameters> {

    public AccountRequest(String url, AppState session) {
        super(url, CustomerApi.class, session);
    }

    /**
     * CheckResult is suppressed because subscribe returns a Disposable that this method drops, so
     * the request cannot be cancelled from here; the update reports through
     * ResponseListener<Void>.
     */
    @SuppressLint("CheckResult")
    public void updateAccountDetails(String firstName, String secondName, String avatar,
                                     final ResponseListener<Void> listener) {
        // Name and avatar go as separate fields; a null is passed to the service unchanged.
        service.updateAccountDetails(buildAuthHeader(), firstName, secondName, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    @SuppressLint("CheckResult")
    public void getAccountDetails(final ResponseListener<AccountDetails> listener) {
        service.getAccountDetails(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * The service method is getBalance, but the listener is typed for EurBalance.
     */
    @SuppressLint("CheckResult")
    public void getEurBalance(final ResponseListener<EurBalance> listener) {
        service.getBalance(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

}
