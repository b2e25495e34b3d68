package net.landavo.api.callback;

import net.landavo.api.ErrorType;

/**
 * Either listener may be null, so a caller can handle only success or only errors.
 */
public class CallbackDispatcher<T> implements ResponseListener<T> {

    private final SuccessListener<T> successListener;

    private final ErrorListener errorListener;

    /**
     * Create CallbackDispatcher which can have null fields so every scenario won't call methods.
     *
     * @param successListener listener called on success, can be null
     * @param errorListener   listener called on error, can be null
     */
    public CallbackDispatcher(SuccessListener<T> successListener,
                              ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onSuccess(int statusCode, T result) {
        // With no success listener, a successful result is silently dropped.
        if (successListener == null) return;
        successListener.onSuccess(statusCode, result);
    }

    @Override
    public void onError(String alertMessage, ErrorType error, int status) {
        // With no error listener, failures are silently ignored and the caller gets no signal.
        if (errorListener == null) return;
        errorListener.onError(alertMessage, error, status);
    }

    public interface SuccessListener<T> {
        void onSuccess(int statusCode, T result);
    }

    public interface ErrorListener {
        void onError(String alertMessage, ErrorType error, int status);
    }
}
