/*
 * Declares three Retrofit GET endpoints under catalog/. Each one turns a string map into query
 * parameters and emits the whole HTTP Response wrapping a list of Category, so callers see the
 * status code as well as the body.
 */
package net.landavo.scenes.main.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import net.landavo.commonnetwork.models.Category;

public interface CatalogApi {
	@GET("catalog/newest")
	Observable<Response<List<Category>>> getNewest(@QueryMap Map<String, String> data);

	@GET("catalog/preorders")
	Observable<Response<List<Category>>> getPreorders(@QueryMap Map<String, String> data);

	@GET("catalog/bestsellers")
	Observable<Response<List<Category>>> getBestsellers(@QueryMap Map<String, String> data);
}
