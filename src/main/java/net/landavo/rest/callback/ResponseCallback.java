/*
 * Splits a REST call's life into four entry points, called by the client in order: started, then
 * delivered or failed, then finished. Each entry point passes down a chain of hook names, each
 * calling the next. A subclass overrides one link, and if it does not call super, the later links
 * in that chain no longer run, including their logging.
 */
package net.landavo.rest.callback;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.utils.ErrorUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What a call of the RestClient tells its caller: the request started, its reply read into T (an
 * error of the shop arrives here too, and T's isError() tells), the request failed (no connection,
 * an HTTP error status, a reply that is no T), and the request ended.
 *
 * The screens name each of these hooks in more than one way. Each name calls the next one, so a
 * screen overrides the name that it uses, and a hook that nobody overrides ends in the last one.
 */
public abstract class ResponseCallback<T extends JsonBaseLandavo> {

    /**
     * Shared by all subclasses; the default hooks log at the ends of the start, failure and finish
     * chains.
     */
    private static final Logger logger = LoggerFactory.getLogger(ResponseCallback.class);

    /**
     * Called by the client, in this order: started, then delivered or failed, then finished.
     */
    public void started(Request<?> request) {
        // Chain: onStart, then onRequestStart, then onRequestStarted, which logs the URL.
        onStart(request);
    }

    public void delivered(Request<?> request, T response) {
        // Chain: onSuccess, then onResponse. JsonCallback overrides delivered to filter the reply
        // first.
        onSuccess(request, response);
    }

    public void failed(Request<?> request, VolleyError error) {
        // Chain: onError(request, error), then onFailure(request, error), then onError(request),
        // then onFailure(request). The VolleyError is dropped after the second link, so a hook
        // that needs the error must override one of the first two.
        onError(request, error);
    }

    public void finished(Request<?> request) {
        // Chain: onFinish, then onRequestFinish, then onRequestFinished, which logs the URL. It
        // runs after either outcome, which makes it the place for cleanup.
        onFinish(request);
    }

    protected void onStart(Request<?> request) {
        onRequestStart(request);
    }

    protected void onRequestStart(Request<?> request) {
        onRequestStarted(request);
    }

    protected void onRequestStarted(Request<?> request) {
        logger.debug("Request started: {}", request.getUrl());
    }

    protected void onSuccess(Request<?> request, T response) {
        onResponse(request, response);
    }

    /**
     * A reply that no hook of the screen takes: an error that every screen treats alike (an ended
     * session) is still handled.
     */
    protected void onResponse(Request<?> request, T response) {
        // The boolean result is ignored, so the reply is used up here whether or not
        // handleCommonError recognised it.
        ErrorUtils.handleCommonError(response);
    }

    protected void onError(Request<?> request, VolleyError error) {
        onFailure(request, error);
    }

    protected void onFailure(Request<?> request, VolleyError error) {
        onError(request);
    }

    /**
     * Overloaded with onError(Request, VolleyError) above, and the overload's parameters decide
     * which link an override replaces.
     */
    protected void onError(Request<?> request) {
        onFailure(request);
    }

    protected void onFailure(Request<?> request) {
        logger.warn("Request failed: {}", request.getUrl());
    }

    protected void onFinish(Request<?> request) {
        onRequestFinish(request);
    }

    protected void onRequestFinish(Request<?> request) {
        onRequestFinished(request);
    }

    protected void onRequestFinished(Request<?> request) {
        logger.debug("Request finished: {}", request.getUrl());
    }
}
