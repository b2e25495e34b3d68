/*
 * Declares Retrofit endpoints that read a card's status by its string id and update that status,
 * both with the caller's Authorization header.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Observable;
import retrofit2.Response;
import okhttp3.RequestBody;

import net.landavo.commonnetwork.models.ktc.KtcCardStatus;

public interface KtcApi {

    @GET("card/{id}")
    Observable<Response<KtcCardStatus>> getCardStatus(@Header("Authorization") String authorization,
                                                      @Path("id") String id);

    /**
     * The body is a raw OkHttp RequestBody, so the caller chooses its content type and encoding;
     * the reply is parsed into the same status model as the read.
     */
    @PUT("card/{id}/status")
    Observable<Response<KtcCardStatus>> updateCardStatus(@Header("Authorization") String authorization,
                                                         @Path("id") String id,
                                                         @Body RequestBody requestBody);
}
