/*
 * Declares one Retrofit endpoint that reads a catalog product by numeric id, without an
 * Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Product;

public interface ProductApi {

    @GET("catalog/products/{productId}")
    Observable<Response<Product>> getProduct(@Path("productId") int id);

}
