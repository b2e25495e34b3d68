/*
 * Builds a Retrofit implementation of a given endpoint interface T against one base URL and keeps
 * it in the inherited service field, from which getService returns it. Gson parses dates with a
 * pattern that ends in a zone offset. Calls can be returned as RxJava 2 Observables. Every request
 * gets 45-second connect, read and write timeouts. Before a request goes out, two application
 * interceptors add fixed headers and a lang query parameter to it.
 */
package net.landavo.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ApiClient <T> extends ServiceHolder<T> {


    public ApiClient(Class<T> cls, String baseUrl) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        Gson gson = gsonBuilder.create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(45000L, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(45000L, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(45000L, TimeUnit.MILLISECONDS);
        // This is a network interceptor, so Stetho sees each request as it goes on the wire, after
        // the application interceptors below have changed it.
        httpClient.addNetworkInterceptor(new StethoInterceptor());
        // Application interceptors run in the order they were added: the headers first, then the
        // lang parameter.
        httpClient.addInterceptor(new HeadersInterceptor());
        httpClient.addInterceptor(new LocaleInterceptor());

        OkHttpClient client = httpClient.build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client);

        Retrofit retrofit = builder.build();
        service = retrofit.create(cls);
    }

    public T getService() {
        return service;
    }

    private static class HeadersInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // header() replaces any value already set under the same name, so these two values
            // override whatever an endpoint declares.
            builder.header("Accept", "application/json");
            builder.header("mobile-app-os", "Android");
            return chain.proceed(builder.build());
        }
    }

    // Appends the device's country code as the "lang" query parameter.
    private static class LocaleInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl.Builder builder = originalRequest.url().newBuilder();
            String lang = Locale.getDefault().getCountry().toLowerCase();
            // addQueryParameter appends the parameter, so for a default locale of en_GB the URL
            // gains lang=gb, the country rather than the language.
            builder.addQueryParameter("lang", lang);
            HttpUrl url = builder.build();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder.url(url);
            return chain.proceed(requestBuilder.build());
        }
    }
}
