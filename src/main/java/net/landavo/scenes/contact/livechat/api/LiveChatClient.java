/*
 * Wraps LiveChatApi calls for the chat screen. Each public method assembles the request fields and
 * runs the call on the RxJava io scheduler. It then hands the outcome, on the Android main thread,
 * to a ResponseListener through the inherited handleResponse or handleFailure. Every request takes
 * its licence id from the same constant. Nothing is returned, so callers learn of results only
 * through the listener.
 */
package net.landavo.scenes.contact.livechat.api;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.ServiceClient;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;
import net.landavo.scenes.contact.livechat.network.models.LiveChatSession;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;
import net.landavo.scenes.contact.livechat.params.QueryParams;

public class LiveChatClient extends ServiceClient<LiveChatApi, RequestParameters> {

    /**
     * Sent as licence_id on every request, as a query parameter on fetches and as a form field on
     * posts.
     */
    private final String appId = "YOUR_LIVECHAT_LICENCE_ID";
    private String channelId = "48";

    public LiveChatClient(String newApiHost) {
        super(newApiHost, LiveChatApi.class);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped, so a started
     * request can't be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void fetchMessages(
            String visitorId,
            String securedSessionId,
            Integer lastMessageId,
            final ResponseListener<LiveChatMessages> callback
    ) {

        Observable<Response<LiveChatMessages>> observable;
        Consumer onSuccess;
        Consumer onError;

        // A null lastMessageId uses the plain pending-messages call; otherwise the id is
        // auto-unboxed and sent as last_message_id. Both branches build the same success and error
        // handlers.
        if (lastMessageId == null) {
            onSuccess = (Consumer<Response<LiveChatMessages>>)
                    response -> handleResponse(response, callback);

            onError = (Consumer<Throwable>)
                    throwable -> handleFailure(throwable, callback);

            observable = service.fetchPendingMessages(visitorId, appId, securedSessionId);

        } else {
            onSuccess = (Consumer<Response<LiveChatMessages>>)
                    response -> handleResponse(response, callback);

            onError = (Consumer<Throwable>)
                    throwable -> handleFailure(throwable, callback);

            observable = service.fetchPendingMessagesSince(
                    visitorId, appId, securedSessionId, lastMessageId
            );
        }

        // subscribeOn keeps the network call off the main thread; observeOn makes the listener run
        // on the main thread, where it can update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    @SuppressLint("CheckResult")
    public void sendMessage(
            String visitorId,
            String message,
            String securedSessionId,
            final ResponseListener<LiveChatStatus> callback
    ) {

        QueryParams.Builder builder = new QueryParams.Builder();
        builder.withLicenceId(appId);
        // sendMessage passes false as the second withMessage argument, while startChat passes
        // true.
        builder.withMessage(message, false);
        builder.withSecuredSessionId(securedSessionId);
        QueryParams queryParams = builder.build();

        service.sendChatMessage(visitorId, queryParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, callback),
                        throwable -> handleFailure(throwable, callback));

    }

    @SuppressLint("CheckResult")
    public void closeChat(String visitorId, String secureSessionId, final ResponseListener<LiveChatStatus> callback) {
        // Closing sends only the secured session id and licence id; no message field is included.
        QueryParams.Builder builder = new QueryParams.Builder();
        builder.withSecuredSessionId(secureSessionId);
        builder.withLicenceId(appId);
        QueryParams queryParams = builder.build();

        service.closeChat(visitorId, queryParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, callback),
                        throwable -> handleFailure(throwable, callback));
    }

    @SuppressLint("CheckResult")
    public void startChat(String visitorId, String message, String name, final ResponseListener<LiveChatSession> callback) {
        QueryParams.Builder builder = new QueryParams.Builder();
        builder.withLicenceId(appId);
        builder.withMessage(message, true);
        // The name field is left out for null or empty names, so an empty name is never sent.
        if (name != null && !name.isEmpty()) {
            builder.withName(name);
        }
        QueryParams queryParams = builder.build();

        // Unlike the other posts, no secured session id is sent here; the reply is parsed as a
        // LiveChatSession.
        service.startChatSession(visitorId, queryParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, callback),
                        throwable -> handleFailure(throwable, callback));
    }
}
