/*
 * Declares Retrofit endpoints that read the catalog by numeric category id: the category itself,
 * its products with optional query filters, its image and video media, and its price. None of them
 * sends an Authorization header, unlike the cart and customer endpoints.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.MediaItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.ProductPrice;

public interface CatalogApi {

    @GET("catalog/categories/{categoryId}")
    Observable<Response<Category>> getCategory(@Path("categoryId") int id);

    @GET("catalog/categories/{categoryId}/products")
    Observable<Response<List<Product>>> getProducts(@Path("categoryId") int id,
                                                    @QueryMap Map<String, String> params);

    @GET("catalog/categories/{categoryId}/media/images")
    Observable<Response<List<MediaItem>>> getMediaImages(@Path("categoryId") int id);

    @GET("catalog/categories/{categoryId}/media/videos")
    Observable<Response<List<MediaItem>>> getMediaVideos(@Path("categoryId") int id);

    /**
     * The price is under catalog/price rather than under the category's own path, though it is
     * still keyed by category id.
     */
    @GET("catalog/price/categories/{categoryId}")
    Observable<Response<ProductPrice>> getProductPrice(@Path("categoryId") int id);

}
