// Part of the stand-in server (see StandInServer): the live-chat visitor API under live_chat_host
// (version 2, asked for with the X-API-Version header). A visitor starts a chat, sends messages,
// fetches the events not yet fetched and closes the chat. The agent is a plain stand-in: it
// introduces itself when a chat starts and answers each message by repeating the question with a
// note that a person will reply. Chats live under live_chats in the server's data, keyed by visitor id.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

final class LiveChatService {
    private static final String BASE = "/livechat/visitors/{visitorId}/chat/";

    private LiveChatService() {
    }

    static void register() {
        StandInServer.route("POST", BASE + "start", request -> {
            Map<String, String> form = checked(request, request.form());
            if (form == null) {
                return;
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("secured_session_id", UUID.randomUUID().toString());
            chat.addProperty("visitor_name", form.containsKey("name") ? form.get("name") : "");
            chat.addProperty("open", true);
            chat.addProperty("delivered", 0);
            chat.add("events", new JsonArray());
            chats().add(request.path("visitorId"), chat);
            JsonObject agent = agent();
            // The agent's greeting is the welcome message the visitor's app asked for.
            addEvent(chat, "agent_details", "agent", form.containsKey("welcome_message")
                    ? form.get("welcome_message") : "Hello, " + agent.get("name").getAsString() + " here.");

            JsonObject session = new JsonObject();
            session.add("secured_session_id", chat.get("secured_session_id"));
            session.addProperty("banned", false);
            request.json(200, session);
        });

        StandInServer.route("POST", BASE + "send_message", request -> {
            Map<String, String> form = checked(request, request.form());
            JsonObject chat = form == null ? null : openChat(request, form);
            if (chat == null) {
                return;
            }
            String message = form.get("message");
            if (message == null || message.trim().isEmpty()) {
                request.error(400, "The message is empty.");
                return;
            }
            addEvent(chat, "message", "visitor", message);
            // The agent's answer is written at once from the visitor's own text, so every visitor
            // message is always followed by exactly one agent event; with the real chat service a
            // person answers, later or not at all.
            addEvent(chat, "message", "agent", "You asked: \"" + message.trim()
                    + "\" A member of our support team will answer you here shortly.");
            request.json(200, status());
        });

        StandInServer.route("GET", BASE + "get_pending_messages", request -> {
            Map<String, String> query = checked(request, request.query());
            JsonObject chat = query == null ? null : chat(request, query);
            if (chat == null) {
                return;
            }
            // Events after last_message_id when given, else the ones not fetched yet.
            int after = query.containsKey("last_message_id")
                    ? Integer.parseInt(query.get("last_message_id")) : chat.get("delivered").getAsInt();
            JsonArray events = new JsonArray();
            int delivered = chat.get("delivered").getAsInt();
            for (JsonElement element : chat.getAsJsonArray("events")) {
                int id = element.getAsJsonObject().get("message_id").getAsInt();
                if (id > after) {
                    events.add(element);
                    delivered = Math.max(delivered, id);
                }
            }
            chat.addProperty("delivered", delivered);
            JsonObject result = new JsonObject();
            result.add("events", events);
            request.json(200, result);
        });

        StandInServer.route("POST", BASE + "close", request -> {
            Map<String, String> form = checked(request, request.form());
            JsonObject chat = form == null ? null : openChat(request, form);
            if (chat == null) {
                return;
            }
            chat.addProperty("open", false);
            addEvent(chat, "chat_closed", "visitor", "The visitor closed the chat.");
            request.json(200, status());
        });
    }

    /** The request's parameters when it asks for API version 2 and names a licence; else null after answering 400. */
    private static Map<String, String> checked(StandInServer.Request request, Map<String, String> params)
            throws IOException {
        if (!"2".equals(request.header("X-API-Version"))) {
            request.error(400, "This API needs the header X-API-Version: 2.");
            return null;
        }
        String licence = params.get("licence_id");
        if (licence == null || licence.isEmpty()) {
            request.error(400, "The licence_id is missing.");
            return null;
        }
        return params;
    }

    /**
     * The visitor's chat of the secured session; an unknown or ended session answers 422 (the
     * chat is over), as does a chat that has ended and whose events were all fetched.
     */
    private static JsonObject chat(StandInServer.Request request, Map<String, String> params) throws IOException {
        JsonObject chat = chats().getAsJsonObject(request.path("visitorId"));
        if (chat == null || !chat.get("secured_session_id").getAsString().equals(params.get("secured_session_id"))) {
            request.error(422, "The chat has ended.");
            return null;
        }
        JsonArray events = chat.getAsJsonArray("events");
        int last = events.get(events.size() - 1).getAsJsonObject().get("message_id").getAsInt();
        if (!chat.get("open").getAsBoolean() && chat.get("delivered").getAsInt() >= last
                && !params.containsKey("last_message_id")) {
            request.error(422, "The chat has ended.");
            return null;
        }
        return chat;
    }

    private static JsonObject openChat(StandInServer.Request request, Map<String, String> params) throws IOException {
        JsonObject chat = chats().getAsJsonObject(request.path("visitorId"));
        if (chat == null || !chat.get("open").getAsBoolean()
                || !chat.get("secured_session_id").getAsString().equals(params.get("secured_session_id"))) {
            request.error(404, "There is no open chat for this session.");
            return null;
        }
        return chat;
    }

    private static JsonObject chats() {
        return StandInServer.data.seed.getAsJsonObject("live_chats");
    }

    private static JsonObject agent() {
        return StandInServer.data.seed.getAsJsonObject("live_chat_agent");
    }

    private static void addEvent(JsonObject chat, String type, String userType, String text) {
        JsonArray events = chat.getAsJsonArray("events");
        JsonObject event = new JsonObject();
        event.addProperty("message_id", events.size() + 1);
        event.addProperty("type", type);
        event.addProperty("user_type", userType);
        event.addProperty("text", text);
        event.addProperty("timestamp", System.currentTimeMillis() / 1000);
        if ("agent".equals(userType)) {
            event.add("agent", agent());
        }
        events.add(event);
    }

    private static JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("success", true);
        return status;
    }
}
