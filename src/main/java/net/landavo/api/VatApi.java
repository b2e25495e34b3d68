/*
 * Declares two Retrofit endpoints for VAT phone checks, both with the caller's Authorization
 * header. One posts a GenerateCode body to have a code sent, and the other submits a VatCode under
 * a string verification id in the path.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.GenerateCode;
import net.landavo.commonnetwork.models.VatCode;

public interface VatApi {
    @POST("vat/phone/send")
    Observable<Response<Void>> sendVatPhoneCode(@Header("Authorization") String authorization,
                                                @Body GenerateCode generateCode);

    @PUT("vat/phone/verify/{verificationId}")
    Observable<Response<Void>> verifyVatPhone(@Header("Authorization") String authorization,
                                              @Path("verificationId") String verificationId,
                                              @Body VatCode code);
}
