/*
 * Declares Retrofit endpoints that read one catalog platform by numeric id or list platforms
 * filtered by query parameters, with no Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Platform;

public interface PlatformApi {

    @GET("catalog/platforms/{platformId}")
    Observable<Response<Platform>> getPlatform(@Path("platformId") int id);

    @GET("catalog/platforms")
    Observable<Response<List<Platform>>> getPlatforms(@QueryMap Map<String, String> params);

}
