/*
 * Retrofit declaration of the search endpoint: a GET to categories/search/{storeId} that emits the
 * raw Response wrapped in an Observable.
 */
package net.landavo.scenes.search.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import net.landavo.scenes.search.network.models.SearchResult;

public interface SearchService {

    /**
     * The q parameter is marked encoded, so Retrofit sends it unchanged and callers must encode it
     * first; the map adds one query parameter per entry.
     */
    @GET("categories/search/{storeId}")
    Observable<Response<SearchResult>> search(@Path("storeId") int storeId,
                              @Query(value = "q", encoded = true) String query,
                              @QueryMap Map<String, String> filters,
                              @Header("Authorization") String key);
}
