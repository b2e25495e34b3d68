/*
 * Declares Retrofit endpoints for gift cards. Reading the values, the designs and a single design
 * by id needs no sign-in header, while redeeming a code does.
 */
package net.landavo.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.commonnetwork.models.GiftcardValue;

public interface GiftcardApi {

    @GET("giftcards/values")
    Observable<Response<ArrayList<GiftcardValue>>> getGiftcardValues();

    @GET("giftcards/designs")
    Observable<Response<ArrayList<GiftcardDesign>>> getGiftcardDesigns();

    @GET("giftcards/designs/{itemId}")
    Observable<Response<GiftcardDesign>> getGiftcardDesign(@Path("itemId") int id);

    /**
     * The code is sent as a form field named code.
     */
    @FormUrlEncoded
    @POST("giftcards/redeem")
    Observable<Response<Void>> redeemGiftcard(@Header("Authorization") String authorization, @Field("code") String code);

}
