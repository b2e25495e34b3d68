package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.List;

import net.landavo.api.CatalogApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.MediaItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.ProductPrice;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Public catalogue reads; none of these requests send an auth header.
 */
public class CatalogService extends ServiceClient<CatalogApi, RequestParameters> {

    public CatalogService(String baseUrl) {
        super(baseUrl, CatalogApi.class);
    }

    @SuppressLint("CheckResult")
    public void getCategory(int categoryId, ResponseListener<Category> listener) {
        service.getCategory(categoryId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getProducts(int categoryId, RequestParameters requestParameters,
                                   ResponseListener<List<Product>> listener) {
        service.getProducts(categoryId, toParamMap(requestParameters))
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getProductMediaItems(int productId, ResponseListener<List<MediaItem>> listener) {
        service.getMediaImages(productId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getProductMediaList(int productId, ResponseListener<List<MediaItem>> listener) {
        service.getMediaVideos(productId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }

    @SuppressLint("CheckResult")
    public void getPrice(int productId, ResponseListener<ProductPrice> listener) {
        service.getProductPrice(productId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
