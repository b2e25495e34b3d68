/*
 * Declares the Retrofit endpoints for the signed-in user's cart under sales/quote. They cover
 * reading its items and summary, adding, updating and removing items, clearing it, and setting the
 * balance, payment method, billing address and coupon. Each call takes its Authorization header
 * value from the caller and returns an Observable of the raw Response, so callers check the status
 * code themselves. The write calls expect no body back.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.BillingAddress;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.body.CartItemBodyModel;

public interface CartApi {

    @GET("sales/quote/items")
    Observable<Response<ArrayList<CartItem>>> getCartItems(@Header("Authorization") String authorization,
                                                       @QueryMap Map<String, String> params);

    @GET("sales/quote")
    Observable<Response<CartInfo>> getCart(@Header("Authorization") String authorization);


    /**
     * itemId fills the path segment, so the same CartItemBodyModel shape serves both this update
     * and the add call below.
     */
    @PUT("sales/quote/items/{itemId}")
    Observable<Response<Void>> updateCartItem(@Header("Authorization") String authorization,
                                              @Path("itemId") int itemId,
                                              @Body CartItemBodyModel cartItem);


    /**
     * The request is form-encoded, so the balance is sent as the base_balance_total field in the
     * body; a null Float is left out of the form.
     */
    @PUT("sales/quote/balance")
    @FormUrlEncoded
    Observable<Response<Void>> updateCartBalance(@Header("Authorization") String authorization,
                                                 @Field("base_balance_total") Float balance);


    @DELETE("sales/quote")
    Observable<Response<Void>> clearCart(@Header("Authorization") String authorization);

    @DELETE("sales/quote/items/{itemId}")
    Observable<Response<Void>> removeCartItem(@Header("Authorization") String authorization,
                                              @Path("itemId") int itemId);


    /**
     * The payment method code is sent as the payment_method form field.
     */
    @FormUrlEncoded
    @PUT("sales/quote/payment")
    Observable<Response<Void>> setPaymentMethod(@Header("Authorization") String authorization,
                                                @Field("payment_method") String code);

    @PUT("sales/quote/billingaddress")
    Observable<Response<Void>> setBillingAddress(@Header("Authorization") String authorization,
                                                 @Body BillingAddress billingAddress);

    @POST("sales/quote/items")
    Observable<Response<Void>> addCartItem(@Header("Authorization") String authorization,
                                           @Body CartItemBodyModel cartItem);

    /**
     * The coupon code is sent as the coupon_code form field.
     */
    @FormUrlEncoded
    @PUT("sales/quote/discount")
    Observable<Response<Void>> applyDiscount(@Header("Authorization") String authorization,
                                             @Field("coupon_code") String code);

}
