/*
 * Obtains a Braintree client token and submits a transaction, both with the bearer header built
 * from the AppState given to the constructor. Each reply is reported on the main thread through
 * handleResponse or handleFailure.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.PaymentApi;
import net.landavo.api.TransactionBody;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.BraintreeToken;
import net.landavo.commonnetwork.models.BraintreeTransactionResult;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class PaymentService extends AuthenticatedService<PaymentApi, RequestParameters> {

    public PaymentService(String baseUrl, AppState sessionState) {
        super(baseUrl, PaymentApi.class, sessionState);
    }

    /**
     * isToDoLater is a String, not a boolean, and goes to getBraintreeToken unchanged. A success
     * delivers a BraintreeToken.
     */
    @SuppressLint("CheckResult")
    public void fetchClientToken(String isToDoLater, ResponseListener<BraintreeToken> listener) {
        service.getBraintreeToken(buildAuthHeader(), isToDoLater)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * The TransactionBody goes to createTransaction exactly as the caller built it. A success
     * delivers a BraintreeTransactionResult.
     */
    @SuppressLint("CheckResult")
    public void submitTransaction(TransactionBody transactionBody,
                                         ResponseListener<BraintreeTransactionResult> listener) {
        service.createTransaction(buildAuthHeader(), transactionBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
