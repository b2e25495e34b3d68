/*
 * Declares one Retrofit endpoint that lists the payment methods on offer for a currency. The
 * currency code goes in the path, and the call carries the caller's Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.PaymentMethod;

public interface PaymentMethodApi {

    @GET("payment/methods/currency/{currencyCode}")
    Observable<Response<ArrayList<PaymentMethod>>> getPaymentMethods(@Header("Authorization") String authorization,
                                                                     @Path("currencyCode") String currencyCode);
}
