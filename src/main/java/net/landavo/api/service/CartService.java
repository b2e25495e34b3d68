package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.ArrayList;

import net.landavo.api.CartApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.BillingAddress;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.body.CartItemBodyModel;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Cart calls; every request carries the bearer token from the shared token provider.
 */
public class CartService extends AuthenticatedService<CartApi, RequestParameters> {
    public CartService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, CartApi.class, tokenProvider);
    }

    @SuppressLint("CheckResult")
    public void addCartItem(int productId, int quantity, Boolean loyaltyPoints, Integer platformId,
                                   String offerId, ResponseListener<Void> listener) {
        service.addCartItem(buildAuthHeader(),
                new CartItemBodyModel(productId, quantity, loyaltyPoints, platformId, offerId))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void updateCartItem(int itemId, Integer quantity, Boolean loyaltyPoints,
                                      String offerId, ResponseListener<Void> listener) {
        service.updateCartItem(buildAuthHeader(), itemId,
                new CartItemBodyModel(null, quantity, loyaltyPoints, null, offerId))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void removeCartItem(int itemId, ResponseListener<Void> listener) {
        service.removeCartItem(buildAuthHeader(), itemId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void setCartDiscount(Float discount, ResponseListener<Void> listener) {
        service.updateCartBalance(buildAuthHeader(), discount)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void setBillingAddress(Integer addressBookId, ResponseListener<Void> listener) {
        service.setBillingAddress(buildAuthHeader(), new BillingAddress(addressBookId))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void applyCoupon(String code, ResponseListener<Void> listener) {
        service.applyDiscount(buildAuthHeader(), code)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void clearCart(ResponseListener<Void> listener) {
        service.clearCart(buildAuthHeader())
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getCartItems(RequestParameters requestParameters,
                             ResponseListener<ArrayList<CartItem>> listener) {
        service.getCartItems(buildAuthHeader(), toParamMap(requestParameters))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void removeCoupon(String code, ResponseListener<Void> listener) {
        service.setPaymentMethod(buildAuthHeader(), code)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getCartInfo(ResponseListener<CartInfo> listener) {
        service.getCart(buildAuthHeader())
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));

    }

}
