package net.landavo.api.service;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import net.landavo.api.ProductApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Single product lookup; it is public and sends no auth header.
 */
public class SingleProductService extends ServiceClient<ProductApi, RequestParameters> {

    public SingleProductService(String baseUrl) {
        super(baseUrl, ProductApi.class);
    }

    @SuppressLint("CheckResult")
    public void getProductById(int productId, ResponseListener<Product> listener) {
        service.getProduct(productId)
                .b(a_2.a())
                .a(b_2.a())
                .a(response -> handleResponse(response, listener),
                        throwable -> handleFailure(throwable, listener));
    }
}
