package net.landavo.scenes.contact.livechat.api;

import h.c.d_2;
import h.c.e_2;
import h.c.f_2;
import h.c.j;
import h.c.m;
import h.c.q;
import h.c.r;
import h.v;

import java.util.Map;

import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;
import net.landavo.scenes.contact.livechat.network.models.LiveChatSession;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;

/**
 * Live chat endpoints; each one sends the API version 2 header. The visitor id fills the path
 * segment.
 */
public interface LiveChatApi {
    @j("X-API-Version: 2")
    @f_2("visitors/{visitorId}/chat/get_pending_messages")
    c.b.k<v<LiveChatMessages>> fetchPendingMessages(
            @q("visitorId") String visitorId,
            @r("licence_id") String licenceId,
            @r("secured_session_id") String securedSessionId);

    /**
     * Same endpoint as above, but only returns messages after lastMessageId.
     */
    @j("X-API-Version: 2")
    @f_2("visitors/{visitorId}/chat/get_pending_messages")
    c.b.k<v<LiveChatMessages>> fetchPendingMessagesSince(
            @q("visitorId") String visitorId,
            @r("licence_id") String licenceId,
            @r("secured_session_id") String securedSessionId,
            @r("last_message_id") int lastMessageId);

    /**
     * Form-encoded POSTs; the map supplies licence, session and message fields.
     */
    @e_2
    @j("X-API-Version: 2")
    @m("visitors/{visitorId}/chat/send_message")
    c.b.k<v<LiveChatStatus>> sendChatMessage(
            @q("visitorId") String visitorId,
            @d_2 Map<String, String> queryParams);

    @e_2
    @j("X-API-Version: 2")
    @m("visitors/{visitorId}/chat/start")
    c.b.k<v<LiveChatSession>> startChatSession(
            @q("visitorId") String visitorId,
            @d_2 Map<String, String> queryParams);

    @e_2
    @j("X-API-Version: 2")
    @m("visitors/{visitorId}/chat/close")
    c.b.k<v<LiveChatStatus>> closeChat(
            @q("visitorId") String visitorId,
            @d_2 Map<String, String> queryParams
    );
}
