package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import net.landavo.R;
import net.landavo.Server;

/**
 * The live-chat visitor API as the chat screen uses it (form posts and polling with the API
 * version header): a chat starts with the agent's greeting, a message gets the agent stand-in's
 * answer, and closing ends the chat once its last events were fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatVisitorTest {
    private String base;

    @Before
    public void startServer() throws Exception {
        Server.start();
        base = Server.context().getString(R.string.live_chat_host) + "visitors/visitor-1/chat/";
    }

    private static int status;

    private static JsonObject call(String method, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-API-Version", "2");
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void aVisitorChatsWithTheAgentAndClosesTheChat() throws Exception {
        JsonObject session = call("POST", base + "start",
                "licence_id=L1&welcome_message=Hi&name=Bob");
        assertEquals(200, status);
        String sessionId = URLEncoder.encode(session.get("secured_session_id").getAsString(), "UTF-8");
        String params = "licence_id=L1&secured_session_id=" + sessionId;

        call("POST", base + "send_message", params + "&message=" + URLEncoder.encode("Where is my key?", "UTF-8"));
        assertEquals(200, status);

        JsonArray events = call("GET", base + "get_pending_messages?" + params, null).getAsJsonArray("events");
        assertEquals(3, events.size());
        assertEquals("agent_details", events.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("Where is my key?", events.get(1).getAsJsonObject().get("text").getAsString());
        assertEquals("agent", events.get(2).getAsJsonObject().get("user_type").getAsString());
        // Fetched events are no longer pending.
        assertEquals(0, call("GET", base + "get_pending_messages?" + params, null).getAsJsonArray("events").size());

        assertTrue(call("POST", base + "close", params).get("success").getAsBoolean());
        JsonArray last = call("GET", base + "get_pending_messages?" + params + "&last_message_id=3", null)
                .getAsJsonArray("events");
        assertEquals("chat_closed", last.get(0).getAsJsonObject().get("type").getAsString());
        call("GET", base + "get_pending_messages?" + params, null);
        assertEquals(422, status);
        call("POST", base + "send_message", params + "&message=Hello");
        assertEquals(404, status);
    }
}
