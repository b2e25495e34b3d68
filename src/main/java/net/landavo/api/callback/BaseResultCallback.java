/*
 * Adapts ResponseListener success calls to handleResult, always passing null headers; onSuccess is
 * final, onError left to subclasses.
 */
package net.landavo.api.callback;

public abstract class BaseResultCallback<T> implements ResponseListener<T> {

    @Override
    public final void onSuccess(int statusCode, T result) {
        handleResult(statusCode, result, null);
    }

    public abstract void handleResult(int statusCode, T result, String[] headers);

    public abstract String[] getHeaders();
}
