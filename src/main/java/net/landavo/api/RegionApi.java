/*
 * Declares Retrofit endpoints that read one catalog region by numeric id or list regions filtered
 * by query parameters, with no Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Region;

public interface RegionApi {

    @GET("catalog/regions/{regionId}")
    Observable<Response<Region>> getRegion(@Path("regionId") int id);

    @GET("catalog/regions")
    Observable<Response<List<Region>>> getRegions(@QueryMap Map<String, String> params);
}
