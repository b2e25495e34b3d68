/*
 * Sends the cart operations of CartApi, each with a bearer header built from the shared AppState.
 * Every method takes the same path: the call is subscribed on the RxJava IO scheduler, its result
 * is observed on the Android main thread, and ServiceClient.handleResponse or handleFailure then
 * reports at most one outcome to the listener. The Disposable from subscribe is not kept, which is
 * why CheckResult is suppressed; requests cannot be cancelled from here, and two calls made in a
 * row may complete in either order.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.landavo.api.CartApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.BillingAddress;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.body.CartItemBodyModel;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class CartService extends AuthenticatedService<CartApi, RequestParameters> {
    public CartService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, CartApi.class, tokenProvider);
    }

    /**
     * All five values go into one CartItemBodyModel as given, including a null loyaltyPoints,
     * platformId or offerId. Because the result type is Void, the listener's success callback gets
     * a null body.
     */
    @SuppressLint("CheckResult")
    public void addCartItem(int productId, int quantity, Boolean loyaltyPoints, Integer platformId,
                                   String offerId, ResponseListener<Void> listener) {
        // subscribeOn moves the request off the caller's thread; observeOn brings both lambdas,
        // and so the listener, back to the main thread, where UI code can run.
        service.addCartItem(buildAuthHeader(),
                new CartItemBodyModel(productId, quantity, loyaltyPoints, platformId, offerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * The item is chosen by itemId. The body always carries null for productId and platformId, and
     * quantity, loyaltyPoints and offerId may each be null.
     */
    @SuppressLint("CheckResult")
    public void updateCartItem(int itemId, Integer quantity, Boolean loyaltyPoints,
                                      String offerId, ResponseListener<Void> listener) {
        service.updateCartItem(buildAuthHeader(), itemId,
                new CartItemBodyModel(null, quantity, loyaltyPoints, null, offerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Sends only the header and itemId, with no body.
     */
    @SuppressLint("CheckResult")
    public void removeCartItem(int itemId, ResponseListener<Void> listener) {
        service.removeCartItem(buildAuthHeader(), itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Forwards the discount to the API's updateCartBalance call unchanged, null included.
     */
    @SuppressLint("CheckResult")
    public void setCartDiscount(Float discount, ResponseListener<Void> listener) {
        service.updateCartBalance(buildAuthHeader(), discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Wraps addressBookId in a BillingAddress body; a null id is wrapped as well.
     */
    @SuppressLint("CheckResult")
    public void setBillingAddress(Integer addressBookId, ResponseListener<Void> listener) {
        service.setBillingAddress(buildAuthHeader(), new BillingAddress(addressBookId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Passes the code to the API's applyDiscount call as given, without trimming or URL encoding.
     */
    @SuppressLint("CheckResult")
    public void applyCoupon(String code, ResponseListener<Void> listener) {
        service.applyDiscount(buildAuthHeader(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void clearCart(ResponseListener<Void> listener) {
        service.clearCart(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * toParamMap flattens requestParameters into string pairs; a null argument sends an empty map,
     * so no extra parameters are added.
     */
    @SuppressLint("CheckResult")
    public void getCartItems(RequestParameters requestParameters,
                             ResponseListener<ArrayList<CartItem>> listener) {
        service.getCartItems(buildAuthHeader(), toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Sends the payment method code with the cart's bearer header; the code is not checked here.
     */
    @SuppressLint("CheckResult")
    public void setPaymentMethod(String code, ResponseListener<Void> listener) {
        service.setPaymentMethod(buildAuthHeader(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Maps to the API's getCart call; a successful reply gives the listener a CartInfo body.
     */
    @SuppressLint("CheckResult")
    public void getCartInfo(ResponseListener<CartInfo> listener) {
        service.getCart(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));

    }

}
