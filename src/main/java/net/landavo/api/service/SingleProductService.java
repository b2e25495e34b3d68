/*
 * Fetches one product by id from ProductApi without an authorization header, reporting the result
 * on the main thread.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.landavo.api.ProductApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class SingleProductService extends ServiceClient<ProductApi, RequestParameters> {

    public SingleProductService(String baseUrl) {
        super(baseUrl, ProductApi.class);
    }

    /**
     * Maps to the API's getProduct call and delivers a Product on success. A failure with no
     * response, such as an IOException, reaches onError as NETWORK_CONNECTION with code -1.
     */
    @SuppressLint("CheckResult")
    public void getProductById(int productId, ResponseListener<Product> listener) {
        service.getProduct(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
