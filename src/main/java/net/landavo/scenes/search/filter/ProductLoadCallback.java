/*
 * Handles the reply to the single-product request: on success the product's price divided by 100
 * becomes the VAT rate of both price VatObjects. On success or error the sliders are shown again
 * and the caller's follow-up runs.
 */
package net.landavo.scenes.search.filter;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Product;

class ProductLoadCallback implements ResponseListener<Product> {

    final SearchFilterPresenterImpl presenter;

    final Runnable callback;

    ProductLoadCallback(SearchFilterPresenterImpl presenter, Runnable callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int id, Product product) {
        Float price = product.getPrice();
        if (price != null) {
            // A price of 20 gives a rate of 0.2; a null price leaves both rates unchanged.
            Float vatRate = price / 100.0F;
            presenter.minVat.setVatRate(vatRate);
            presenter.maxVat.setVatRate(vatRate);
        }
        presenter.view.showPriceSliders();
        callback.run();
    }

    @Override
    public void onError(String errorMsg, ErrorType type, int errorCode) {
        presenter.view.showPriceSliders();
        callback.run();
    }
}
