/*
 * Tells the client where to send requests: the host comes from the api_host string resource
 * through the given Context, and the API path is a fixed suffix joined after it.
 */
package net.landavo.rest.client;

import android.content.Context;

import net.landavo.R;

/**
 * Where the older generation's API lies: the shop's host (the api_host resource) and the path of
 * the API on it.
 */
public class ApiConfig {

    private static final String API_PATH = "/api";

    private final Context context;

    public ApiConfig(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return context.getString(R.string.api_host);
    }

    public String getApiPath() {
        return API_PATH;
    }
}
