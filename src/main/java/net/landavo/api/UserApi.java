/*
 * Declares Retrofit endpoints for the user account. They read the user, log out, list, add, update
 * and delete addresses, change the e-mail, verify a token, exchange a code for a token at a full
 * URL, and list languages. Signed-in calls pass the caller's token as the Authorization header.
 * Replies come wrapped in single-object or array response models.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.body.CodeBodyModel;
import net.landavo.commonnetwork.models.body.UpdateEmailBodyModel;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.commonnetwork.models.kid.TokenVerificationModel;

public interface UserApi {
    @GET("api/user")
    Observable<Response<KidResponseModel<KidUserModel>>> getUser(@Header("Authorization") String localToken);

    @GET("api/user/logout")
    Observable<Response<KidArrayResponseModel<KidUserModel>>> logout(@Header("Authorization") String localToken);

    @POST("api/user/addresses/")
    Observable<Response<KidArrayResponseModel<KidAddressModel>>> addAddress(@Header("Authorization") String localToken, @Body KidAddressModel kidAddressModel);

    @GET("api/user/addresses/")
    Observable<Response<KidArrayResponseModel<KidAddressModel>>> getAddresses(@Header("Authorization") String localToken);

    /**
     * Updating and deleting an address both pick it by its numeric id in the path.
     */
    @PUT("api/user/addresses/{addressId}")
    Observable<Response<KidArrayResponseModel<KidAddressModel>>> updateAddress(@Header("Authorization") String localToken, @Path("addressId") int addressId, @Body KidAddressModel kidAddressModel);

    @PUT("api/user/email")
    Observable<Response<KidResponseModel<KidUserModel>>> updateEmail(@Header("Authorization") String localToken, @Body UpdateEmailBodyModel updateEmailBodyModel);

    @DELETE("api/user/addresses/{addressId}")
    Observable<Response<KidArrayResponseModel<KidAddressModel>>> deleteAddress(@Header("Authorization") String localToken, @Path("addressId") int addressId);


    @POST
    Observable<Response<Token>> submitCodeToUrl(@Url String url, @Body CodeBodyModel codeBodyModel);

    @GET("api/token/verify")
    Observable<Response<KidResponseModel<TokenVerificationModel>>> verifyToken(@Header("Authorization") String localToken);

    @GET("api/data/languages")
    Observable<Response<KidArrayResponseModel<KidCountry>>> getLanguages();
}
