/*
 * Declares Retrofit endpoints for currency rates: one rate chosen by the currency code in the
 * path, or a list filtered by query parameters. Neither sends an Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Currency;

public interface CurrencyApi {

    @GET("currency/rates/{currencyCode}")
    Observable<Response<Currency>> getCurrency(@Path("currencyCode") String currencyCode);

    @GET("currency/rates")
    Observable<Response<List<Currency>>> getCurrencies(@QueryMap Map<String, String> params);
}
