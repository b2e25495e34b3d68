/*
 * Retrofit interface for the visitor live chat endpoints: fetching pending messages, sending a
 * message, and starting and closing a chat, each under a visitor id path segment. Every call
 * carries the X-API-Version: 2 header. Each returns an RxJava Observable of the raw Retrofit
 * Response, so non-2xx HTTP replies arrive as responses rather than as errors.
 */
package net.landavo.scenes.contact.livechat.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;
import net.landavo.scenes.contact.livechat.network.models.LiveChatSession;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;

public interface LiveChatApi {
    @Headers("X-API-Version: 2")
    @GET("visitors/{visitorId}/chat/get_pending_messages")
    Observable<Response<LiveChatMessages>> fetchPendingMessages(
            @Path("visitorId") String visitorId,
            @Query("licence_id") String licenceId,
            @Query("secured_session_id") String securedSessionId);

    /**
     * Same endpoint and queries as fetchPendingMessages plus a last_message_id parameter;
     * LiveChatClient uses this one whenever it is given a last message id.
     */
    @Headers("X-API-Version: 2")
    @GET("visitors/{visitorId}/chat/get_pending_messages")
    Observable<Response<LiveChatMessages>> fetchPendingMessagesSince(
            @Path("visitorId") String visitorId,
            @Query("licence_id") String licenceId,
            @Query("secured_session_id") String securedSessionId,
            @Query("last_message_id") int lastMessageId);

    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field in the POST body;
     * LiveChatClient builds these maps with QueryParams.
     */
    @FormUrlEncoded
    @Headers("X-API-Version: 2")
    @POST("visitors/{visitorId}/chat/send_message")
    Observable<Response<LiveChatStatus>> sendChatMessage(
            @Path("visitorId") String visitorId,
            @FieldMap Map<String, String> queryParams);

    @FormUrlEncoded
    @Headers("X-API-Version: 2")
    @POST("visitors/{visitorId}/chat/start")
    Observable<Response<LiveChatSession>> startChatSession(
            @Path("visitorId") String visitorId,
            @FieldMap Map<String, String> queryParams);

    @FormUrlEncoded
    @Headers("X-API-Version: 2")
    @POST("visitors/{visitorId}/chat/close")
    Observable<Response<LiveChatStatus>> closeChat(
            @Path("visitorId") String visitorId,
            @FieldMap Map<String, String> queryParams
    );
}
