/*
 * Declares Retrofit endpoints for the signed-in customer's own account: reading and updating its
 * details and reading its balance, each with an Authorization header supplied by the caller.
 */
package net.landavo.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.EurBalance;

public interface CustomerApi {

    /**
     * The two names and the avatar are sent as form fields; a null argument is left out of the
     * form rather than sent empty.
     */
    @PUT("customer/details")
    @FormUrlEncoded
    Observable<Response<Void>> updateAccountDetails(@Header("Authorization") String authorization,
                                                    @Field("firstname") String firstname,
                                                    @Field("lastname") String lastname,
                                                    @Field("avatar") String avatar);

    @GET("customer/details")
    Observable<Response<AccountDetails>> getAccountDetails(@Header("Authorization") String authorization);


    @GET("customer/balance")
    Observable<Response<EurBalance>> getBalance(@Header("Authorization") String authorization);

}
