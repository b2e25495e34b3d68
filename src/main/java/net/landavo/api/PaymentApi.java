/*
 * Declares Retrofit endpoints that fetch a Braintree client token for a currency and post a
 * transaction built from TransactionBody, both with the caller's Authorization header.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.BraintreeToken;
import net.landavo.commonnetwork.models.BraintreeTransactionResult;

public interface PaymentApi {

    /**
     * The currency is sent as a query parameter named currency; a null value leaves it out of the
     * URL.
     */
    @GET("braintree/token")
    Observable<Response<BraintreeToken>> getBraintreeToken(@Header("Authorization") String authorization,
                                                           @Query("currency") String currency);

    @POST("braintree/transactions")
    Observable<Response<BraintreeTransactionResult>> createTransaction(@Header("Authorization") String authorization,
                                                                       @Body TransactionBody transactionBody);

}
