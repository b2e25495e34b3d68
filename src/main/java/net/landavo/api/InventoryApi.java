/*
 * Declares one Retrofit endpoint that reads the signed-in customer's inventory, with the caller's
 * Authorization header and optional query parameters from a map.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.inventory.InventoryResponse;

public interface InventoryApi {

    @GET("customer/inventory")
    Observable<Response<InventoryResponse>> getInventory(@Header("Authorization") String authorization,
                                                         @QueryMap Map<String, String> params);
}
