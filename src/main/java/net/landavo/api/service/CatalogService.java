/*
 * Reads catalog data: a category, the products in a category, a product's media and its price. The
 * class extends ServiceClient directly, so no call sends an authorization header. Each call runs
 * on the IO scheduler and reports on the main thread through handleResponse or handleFailure.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.CatalogApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.MediaItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.ProductPrice;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class CatalogService extends ServiceClient<CatalogApi, RequestParameters> {

    public CatalogService(String baseUrl) {
        super(baseUrl, CatalogApi.class);
    }

    /**
     * Fetches one category by id. An error status from the server reaches the listener through
     * handleResponse; for example, a 404 goes to onError via dispatchError.
     */
    @SuppressLint("CheckResult")
    public void getCategory(int categoryId, ResponseListener<Category> listener) {
        service.getCategory(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * categoryId is sent separately from the filters. toParamMap turns requestParameters into
     * string pairs, or into an empty map when it is null.
     */
    @SuppressLint("CheckResult")
    public void getProducts(int categoryId, RequestParameters requestParameters,
                                   ResponseListener<List<Product>> listener) {
        service.getProducts(categoryId, toParamMap(requestParameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Despite the method's name, this calls the API's getMediaImages.
     */
    @SuppressLint("CheckResult")
    public void getProductMediaItems(int productId, ResponseListener<List<MediaItem>> listener) {
        service.getMediaImages(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Calls the API's getMediaVideos. Both this method and getProductMediaItems deliver
     * List<MediaItem>, so only the API call differs.
     */
    @SuppressLint("CheckResult")
    public void getProductMediaList(int productId, ResponseListener<List<MediaItem>> listener) {
        service.getMediaVideos(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    /**
     * Maps to the API's getProductPrice call and delivers a ProductPrice.
     */
    @SuppressLint("CheckResult")
    public void getPrice(int productId, ResponseListener<ProductPrice> listener) {
        service.getProductPrice(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
