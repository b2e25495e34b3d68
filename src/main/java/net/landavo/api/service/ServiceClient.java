/*
 * Base class for the API services: it holds the API instance for S and turns each Retrofit
 * Response or Throwable into a ResponseListener callback. Subclasses invoke service and pass what
 * the call emits to handleResponse or handleFailure. handleResponse sorts by status code, sending
 * successes through dispatchSuccess and listed error codes through dispatchError, which reads the
 * server's JSON error body with parseErrorBody.
 */
package net.landavo.api.service;

import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.landavo.api.ApiClient;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.LandavoErrorMessages;
import net.landavo.commonnetwork.models.LandavoMessage;

public abstract class ServiceClient<S, P> {
    protected S service;

    public ServiceClient(String baseUrl, Class<S> service) {
        this.service = new ApiClient<>(service, baseUrl).getService();
    }

    /**
     * Header values are looked up for exactly the names the callback lists, in the same order.
     * OkHttp's Headers.get returns null for an absent name, so that slot holds null.
     */
    private <R> void handleCompletion(BaseResultCallback<R> callback, Response<R> response) {
        callback.handleResult(response.code(), response.body(),
                mapStrings(callback.getHeaders(), response.headers()));
    }

    /**
     * A BaseResultCallback gets handleResult with headers instead of onSuccess; the early return
     * keeps it from getting both.
     */
    private <R> void dispatchSuccess(ResponseListener<R> callback, Response<R> response) {
        if (callback instanceof BaseResultCallback) {
            handleCompletion((BaseResultCallback<R>) callback, response);
            return;
        }
        callback.onSuccess(response.code(), response.body());
    }


    /**
     * Prefers the first error message from the server's JSON body. If no body parses, or the body
     * holds no messages object, the HTTP reason phrase from response.message() is used instead.
     */
    private <R> void dispatchError(ResponseListener<R> listener, Response<R> response, ErrorType type, int code) {
        LandavoMessage<LandavoErrorMessages> errorMessages = parseErrorBody(response);
        LandavoErrorMessages messages = errorMessages == null ? null : errorMessages.getMessages();
        listener.onError(messages == null ? response.message() : messages.getErrors().get(0).getMessage(), type, code);
    }

    // Looks up each name in the response headers.
    private String[] mapStrings(String[] names, Headers headers) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = headers.get(names[i]);
        }
        return result;
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes + and é becomes %C3%A9. A null input is
     * returned as null, and if the exception is thrown the text comes back unencoded.
     */
    protected String urlEncode(String text) {
        if (text != null) {
            try {
                return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Round-trips the object through JSON into a Map<String, String>, so a field page = 2 becomes
     * the pair page -> "2". Gson skips null fields by default, so they send nothing, and a null
     * params gives a new empty HashMap.
     */
    protected Map<String, String> toParamMap(P params) {
        if (params != null) {
            Gson gson = new Gson();
            Type typeToken = new MapTypeToken(ServiceClient.this)
                    .getType();
            return gson.fromJson(gson.toJson(params), typeToken);
        }
        return new HashMap<>();
    }

    /**
     * body.string() reads and consumes the error body, so it can be parsed only once per response.
     * Returns null when there is no error body or when reading it throws IOException.
     */
    protected <R> LandavoMessage<LandavoErrorMessages> parseErrorBody(Response<R> response) {
        Type errorMessageTypeToken = new ErrorMessageTypeToken(ServiceClient.this).getType();
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                String responseBody = body.string();
                return (LandavoMessage<LandavoErrorMessages>) new Gson().fromJson(responseBody, errorMessageTypeToken);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Loads the whole file into memory in 8192-byte reads and returns it as a data URI whose type
     * is always image/jpeg. API 26 and later open the file through java.nio Files, and older
     * versions through FileInputStream; try-with-resources closes either stream, and read errors
     * propagate as IOException. Base64.DEFAULT wraps lines, so the result contains newlines.
     */
    public static String encodeImageDataUri(File file) throws IOException {
        try (InputStream inputStream = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Files.newInputStream(file.toPath()) : new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) output.write(buffer, 0, bytesRead);
            return "data:image/jpeg;base64," + Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
        }
    }

    /**
     * Codes 400, 401, 403, 404, 406 and 500 go to dispatchError with the server's message. Any
     * other unlisted code, such as 503, reaches onError with the reason phrase. errorType is
     * always NORMAL on this path, and a null listener drops the response.
     */
    protected <R> void handleResponse(Response<R> response, ResponseListener<R> listener) {
        int code = response.code();
        if (listener == null) return;
        ErrorType errorType = ErrorType.NORMAL;
        boolean isSuccess = code == 200 || code == 201 || code == 204;
        if (isSuccess) {
            dispatchSuccess(listener, response);
        } else if (code == 406 || code == 500 || code == 400 || code == 401 || code == 403 || code == 404) {
            dispatchError(listener, response, errorType, code);
        } else if (code == 422) {
            // 422 is passed on as a success without a body.
            listener.onSuccess(code, null);
        } else {
            listener.onError(response.message(), errorType, code);
        }
    }

    /**
     * Handles failures that produced no response. An IOException, such as a lost connection, is
     * reported as NETWORK_CONNECTION and anything else as UNEXPECTED_ERROR, both with code -1,
     * which no HTTP status uses.
     */
    protected <R> void handleFailure(Throwable throwable, ResponseListener<R> listener) {
        if (throwable instanceof IOException && listener != null) {
            listener.onError(throwable.getMessage(), ErrorType.NETWORK_CONNECTION, -1);
        } else if (listener != null) {
            listener.onError(throwable.getMessage(), ErrorType.UNEXPECTED_ERROR, -1);
        }
    }
}
