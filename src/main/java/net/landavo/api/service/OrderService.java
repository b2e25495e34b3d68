/*
 * Creates orders and reads single orders, their items and lists of orders, each call carrying the
 * bearer header from AppState. Three list methods are named differently from the API calls they
 * make, so check the mapping before changing one: getOrders calls getOngoingOrders,
 * getOrderHistory calls getOrders, and getOrderSummaries calls getPastOrders.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.landavo.api.OrderApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderResponse;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class OrderService extends AuthenticatedService<OrderApi, RequestParameters> {

    public OrderService(String baseUrl, AppState tokenProvider) {
        super(baseUrl, OrderApi.class, tokenProvider);
    }

    /**
     * The three strings go to the API as given; none is checked, encoded or defaulted here. A
     * success delivers an OrderResponse.
     */
    @SuppressLint("CheckResult")
    public void createOrder(String address, String billingAddress, String currency,
                                   ResponseListener<OrderResponse> listener) {
        service.createOrder(buildAuthHeader(), address, billingAddress, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * orderId is a String and is passed through unchanged. A 404 reaches onError with the server's
     * first error message when the error body holds one.
     */
    @SuppressLint("CheckResult")
    public void getOrder(String orderId, ResponseListener<Order> listener) {
        service.getOrder(buildAuthHeader(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Combines orderId with the filters from toParamMap; a null requestParameters sends an empty
     * map.
     */
    @SuppressLint("CheckResult")
    public void getOrderItems(String orderId, RequestParameters requestParameters,
                                     ResponseListener<ArrayList<OrderItem>> listener) {
        service.getOrderItems(buildAuthHeader(), orderId, toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Calls the API's getOngoingOrders, not its getOrders.
     */
    @SuppressLint("CheckResult")
    public void getOrders(RequestParameters requestParameters,
                                 ResponseListener<ArrayList<Order>> listener) {
        service.getOngoingOrders(buildAuthHeader(), toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Calls the API's getOrders; the filters are flattened by toParamMap, as in the other list
     * calls.
     */
    @SuppressLint("CheckResult")
    public void getOrderHistory(RequestParameters requestParameters,
                                       ResponseListener<ArrayList<Order>> listener) {
        service.getOrders(buildAuthHeader(), toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Calls the API's getPastOrders and, like the two methods above, delivers an ArrayList of
     * Order.
     */
    @SuppressLint("CheckResult")
    public void getOrderSummaries(RequestParameters requestParameters,
                                         ResponseListener<ArrayList<Order>> listener) {
        service.getPastOrders(buildAuthHeader(), toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
