/*
 * Declares Retrofit endpoints for the signed-in user's orders. They read one order or its items by
 * string id, list all, ongoing or past orders with query filters, and place an order. Every call
 * carries the caller's Authorization header and returns an Observable of the raw Response.
 */
package net.landavo.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderResponse;

public interface OrderApi {

    @GET("sales/orders/{orderId}")
    Observable<Response<Order>> getOrder(@Header("Authorization") String authorization,
                                         @Path("orderId") String orderId);

    @GET("sales/orders")
    Observable<Response<ArrayList<Order>>> getOrders(@Header("Authorization") String authorization,
                                                    @QueryMap Map<String, String> params);

    /**
     * Placing an order sends the currency code as a form field and the two URLs as the
     * X-Success-Url and X-Fail-Url headers. Unlike the other write calls, its reply is parsed into
     * an OrderResponse instead of Void.
     */
    @FormUrlEncoded
    @POST("sales/orders")
    Observable<Response<OrderResponse>> createOrder(@Header("Authorization") String authorization,
                                                 @Field("order_currency_code") String currencyCode,
                                                 @Header("X-Success-Url") String positiveUrl,
                                                 @Header("X-Fail-Url") String negativeUrl);

    @GET("sales/orders/{orderId}/items")
    Observable<Response<ArrayList<OrderItem>>> getOrderItems(@Header("Authorization") String authorization,
                                                             @Path("orderId") String orderId,
                                                             @QueryMap Map<String, String> params);

    /**
     * Ongoing and past orders have their own paths, separate from the plain list, and each takes
     * the same kind of query map.
     */
    @GET("sales/ongoing-orders")
    Observable<Response<ArrayList<Order>>> getOngoingOrders(@Header("Authorization") String authorization,
                                                            @QueryMap Map<String, String> params);

    @GET("sales/past-orders")
    Observable<Response<ArrayList<Order>>> getPastOrders(@Header("Authorization") String authorization,
                                                            @QueryMap Map<String, String> params);

}
