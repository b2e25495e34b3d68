// Part of the stand-in server (see StandInServer): the shop's helpdesk under api_host v2. Signed-in
// users file tickets (with a topic, an order and attachments), read and answer their messages,
// mark answers read and change a ticket's status. Seeded from helpdesk_topics, helpdesk_tickets and
// helpdesk_messages in data.json; attachment contents stay on the server until downloaded. Ticket
// and message lists come in pages (ten unless the app asks for another limit).
package standin;

import static standin.StoreService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class HelpdeskService {
    private static final String V2 = "/store/v2/";
    private static final int PAGE_SIZE = 10;
    private static final List<String> STATUSES = Arrays.asList("active", "resolved", "closed");
    /** Server-side only: the attachments' contents by name, never sent with a ticket or message. */
    private static final String CONTENTS = "attachment_contents";

    private HelpdeskService() {
    }

    static void register() {
        StandInServer.route("GET", V2 + "helpdesk/topics", request ->
                request.json(200, StandInServer.data.list("helpdesk_topics")));

        StandInServer.route("GET", V2 + "helpdesk/status", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject counts = new JsonObject();
            for (String status : STATUSES) {
                counts.addProperty(status, ticketsOf(user, status).size());
            }
            request.json(200, counts);
        });

        StandInServer.route("GET", V2 + "helpdesk/tickets/status/{statusName}", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            String status = request.path("statusName");
            if (!STATUSES.contains(status)) {
                request.error(404, "Unknown ticket status " + status + ".");
                return;
            }
            JsonArray tickets = new JsonArray();
            for (JsonObject ticket : ticketsOf(user, status)) {
                tickets.add(render(ticket));
            }
            request.json(200, page(tickets, request.query()));
        });

        StandInServer.route("GET", V2 + "helpdesk/tickets/{ticketId}", request -> {
            JsonObject user = request.user();
            JsonObject ticket = user == null ? null : findTicket(request, user, request.pathInt("ticketId"));
            if (ticket != null) {
                request.json(200, render(ticket));
            }
        });

        StandInServer.route("POST", V2 + "helpdesk/tickets", HelpdeskService::createTicket);

        StandInServer.route("PUT", V2 + "helpdesk/tickets/{ticketId}", request -> {
            JsonObject user = request.user();
            JsonObject ticket = user == null ? null : findTicket(request, user, request.pathInt("ticketId"));
            if (ticket == null) {
                return;
            }
            Map<String, String> form = request.form();
            String status = form.get("status");
            if (status != null && !STATUSES.contains(status)) {
                request.error(400, "Unknown ticket status " + status + ".");
                return;
            }
            if (status != null) {
                ticket.addProperty("status", status);
            }
            if (form.get("read_time") != null) {
                ticket.addProperty("read_time", form.get("read_time"));
            }
            request.empty(204);
        });

        StandInServer.route("GET", V2 + "helpdesk/tickets/{ticketId}/messages", request -> {
            JsonObject user = request.user();
            JsonObject ticket = user == null ? null : findTicket(request, user, request.pathInt("ticketId"));
            if (ticket == null) {
                return;
            }
            Map<String, String> query = request.query();
            List<JsonObject> messages = messagesOf(ticket);
            // Ordered by creation time (or id for equal times), newest first unless dir=asc.
            messages.sort(Comparator.comparing((JsonObject message) -> text(message, "created_time"))
                    .thenComparing(message -> message.get("id").getAsInt()));
            if (!"asc".equals(query.get("dir"))) {
                Collections.reverse(messages);
            }
            JsonArray rendered = new JsonArray();
            for (JsonObject message : messages) {
                rendered.add(render(message));
            }
            request.json(200, page(rendered, query));
        });

        StandInServer.route("POST", V2 + "helpdesk/tickets/{ticketId}/messages", request -> {
            JsonObject user = request.user();
            JsonObject ticket = user == null ? null : findTicket(request, user, request.pathInt("ticketId"));
            if (ticket == null) {
                return;
            }
            if ("closed".equals(text(ticket, "status"))) {
                request.error(400, "The ticket is closed.");
                return;
            }
            JsonObject body = request.json();
            if (isBlank(text(body, "content"))) {
                request.error(400, "The message is empty.");
                return;
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", nextId("helpdesk_messages"));
            message.add("ticket_id", ticket.get("id"));
            message.add("content", body.get("content"));
            message.addProperty("created_time", now());
            message.addProperty("author_name", text(user, "firstname") + " " + text(user, "lastname"));
            message.addProperty("read_time", now());
            message.addProperty("is_admin", false);
            addAttachments(message, body);
            StandInServer.data.list("helpdesk_messages").add(message);
            // An answer from the customer reopens a resolved ticket.
            if ("resolved".equals(text(ticket, "status"))) {
                ticket.addProperty("status", "active");
            }
            request.created(message.get("id").getAsInt());
        });

        StandInServer.route("GET", V2 + "helpdesk/messages/{messageId}", request -> {
            JsonObject user = request.user();
            JsonObject message = user == null ? null : findMessage(request, user);
            if (message != null) {
                request.json(200, render(message));
            }
        });

        StandInServer.route("PUT", V2 + "helpdesk/messages/{messageId}", request -> {
            JsonObject user = request.user();
            JsonObject message = user == null ? null : findMessage(request, user);
            if (message == null) {
                return;
            }
            String readTime = request.form().get("read_time");
            if (isBlank(readTime)) {
                request.error(400, "The read time is missing.");
                return;
            }
            message.addProperty("read_time", readTime);
            request.empty(204);
        });

        StandInServer.route("GET", V2 + "helpdesk/{attachmentSource}/{sourceId}/attachments/{attachmentName}", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            String source = request.path("attachmentSource");
            JsonObject owner;
            if ("tickets".equals(source)) {
                owner = findTicket(request, user, request.pathInt("sourceId"));
            } else if ("messages".equals(source)) {
                owner = findMessage(request, user, request.pathInt("sourceId"));
            } else {
                request.error(404, "Unknown attachment source " + source + ".");
                return;
            }
            if (owner == null) {
                return;
            }
            String name = request.path("attachmentName");
            JsonObject contents = owner.getAsJsonObject(CONTENTS);
            if (contents == null || !contents.has(name)) {
                request.error(404, "The attachment " + name + " does not exist.");
                return;
            }
            JsonObject attachment = new JsonObject();
            attachment.addProperty("name", name);
            attachment.add("content", contents.get(name));
            request.json(200, attachment);
        });
    }

    private static void createTicket(StandInServer.Request request) throws IOException {
        JsonObject user = request.user();
        if (user == null) {
            return;
        }
        JsonObject body = request.json();
        if (isBlank(text(body, "title")) || isBlank(text(body, "content"))) {
            request.error(400, "A ticket needs a title and a description.");
            return;
        }
        if (text(body, "topic_id") == null
                || StandInServer.data.find("helpdesk_topics", "id", text(body, "topic_id")) == null) {
            request.error(400, "Choose one of the helpdesk topics.");
            return;
        }
        JsonObject ticket = new JsonObject();
        int id = nextId("helpdesk_tickets");
        ticket.addProperty("id", id);
        ticket.addProperty("uid", String.format(Locale.ROOT, "LT-%06d", id));
        ticket.add("user_id", user.get("id"));
        ticket.add("title", body.get("title"));
        ticket.add("content", body.get("content"));
        ticket.addProperty("status", "active");
        ticket.addProperty("topic_id", body.get("topic_id").getAsInt());
        ticket.addProperty("created_time", now());
        String orderIncrementId = text(body, "order_incremental_id");
        if (orderIncrementId != null) {
            // The order is linked when it is one of the user's; its number is kept as given.
            JsonObject order = StandInServer.data.find("orders", "increment_id", orderIncrementId);
            if (order != null && order.get("user_id").equals(user.get("id"))) {
                ticket.add("order_id", order.get("entity_id"));
            }
            ticket.addProperty("order_incremental_id", orderIncrementId);
        }
        ticket.addProperty("is_admin", false);
        addAttachments(ticket, body);
        StandInServer.data.list("helpdesk_tickets").add(ticket);
        request.created(id);
    }

    /** A page of tickets or messages; without a limit the helpdesk sends pages of PAGE_SIZE. */
    private static JsonArray page(JsonArray all, Map<String, String> query) {
        query.putIfAbsent("limit", String.valueOf(PAGE_SIZE));
        return StandInServer.page(all, query);
    }

    /** The user's tickets with the status, newest first. */
    private static List<JsonObject> ticketsOf(JsonObject user, String status) {
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonElement element : StandInServer.data.list("helpdesk_tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("user_id").equals(user.get("id")) && status.equals(text(ticket, "status"))) {
                tickets.add(ticket);
            }
        }
        tickets.sort(Comparator.comparing((JsonObject ticket) -> text(ticket, "created_time"))
                .thenComparing(ticket -> ticket.get("id").getAsInt()).reversed());
        return tickets;
    }

    private static List<JsonObject> messagesOf(JsonObject ticket) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : StandInServer.data.list("helpdesk_messages")) {
            if (element.getAsJsonObject().get("ticket_id").equals(ticket.get("id"))) {
                messages.add(element.getAsJsonObject());
            }
        }
        return messages;
    }

    /** The user's ticket with the id, or null after answering 404. */
    private static JsonObject findTicket(StandInServer.Request request, JsonObject user, int id) throws IOException {
        JsonObject ticket = StandInServer.data.find("helpdesk_tickets", "id", id);
        if (ticket == null || !ticket.get("user_id").equals(user.get("id"))) {
            request.error(404, "The ticket does not exist.");
            return null;
        }
        return ticket;
    }

    private static JsonObject findMessage(StandInServer.Request request, JsonObject user) throws IOException {
        return findMessage(request, user, request.pathInt("messageId"));
    }

    /** A message of one of the user's tickets, or null after answering 404. */
    private static JsonObject findMessage(StandInServer.Request request, JsonObject user, int id) throws IOException {
        JsonObject message = StandInServer.data.find("helpdesk_messages", "id", id);
        JsonObject ticket = message == null ? null
                : StandInServer.data.find("helpdesk_tickets", "id", message.get("ticket_id").getAsInt());
        if (ticket == null || !ticket.get("user_id").equals(user.get("id"))) {
            request.error(404, "The message does not exist.");
            return null;
        }
        return message;
    }

    /**
     * Keeps the body's attachments (name and data URI) with the ticket or message: the list that
     * the app shows (name and MIME type from the data URI) and the contents for downloads.
     */
    private static void addAttachments(JsonObject owner, JsonObject body) {
        JsonArray shown = new JsonArray();
        JsonObject contents = new JsonObject();
        JsonElement attachments = body.get("attachments");
        if (attachments != null && attachments.isJsonArray()) {
            for (JsonElement element : attachments.getAsJsonArray()) {
                JsonObject attachment = element.getAsJsonObject();
                String name = text(attachment, "name");
                String content = text(attachment, "content");
                if (name == null || content == null) {
                    continue;
                }
                JsonObject model = new JsonObject();
                model.addProperty("name", name);
                model.addProperty("mime_type", content.startsWith("data:") && content.contains(";")
                        ? content.substring("data:".length(), content.indexOf(';')) : "application/octet-stream");
                shown.add(model);
                contents.addProperty(name, content);
            }
        }
        owner.add("attachments", shown);
        owner.add(CONTENTS, contents);
    }

    /** A ticket or message as the app reads it: without the contents, with the reply counts. */
    private static JsonObject render(JsonObject item) {
        JsonObject shown = item.deepCopy();
        shown.remove(CONTENTS);
        shown.remove("user_id");
        if (item.has("uid")) {
            int total = 0;
            int unread = 0;
            for (JsonObject message : messagesOf(item)) {
                total++;
                if (message.get("is_admin").getAsBoolean() && text(message, "read_time") == null) {
                    unread++;
                }
            }
            shown.addProperty("total_replies", total);
            shown.addProperty("new_replies", unread);
        }
        return shown;
    }

    private static int nextId(String list) {
        int max = 0;
        for (JsonElement element : StandInServer.data.list(list)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
