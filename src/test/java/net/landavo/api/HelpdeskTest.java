package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.api.service.TicketRequest;
import net.landavo.api.service.TopicRequest;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.commonnetwork.models.body.TicketBody;
import net.landavo.commonnetwork.models.body.TicketMessageBody;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

/**
 * The helpdesk calls of the ticket screens against the stand-in server: the overview by status,
 * a new ticket with an attachment, a reply read back through its Location, a read receipt and a
 * status change.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {
    private final String host = new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2");

    @Before
    public void startServer() throws Exception {
        Server.start();
    }

    /** Records the Location header of a created message. */
    private static final class Created extends BaseResultCallback<Void> {
        boolean done;
        int status;
        String location;

        @Override
        public void handleResult(int statusCode, Void result, String[] headers) {
            done = true;
            status = statusCode;
            location = headers[0];
        }

        @Override
        public String[] getHeaders() {
            return new String[]{"Location"};
        }

        @Override
        public void onError(String message, ErrorType type, int statusCode) {
            done = true;
            status = statusCode;
        }
    }

    @Test
    public void aSignedInUserFilesAnswersAndClosesATicket() throws Exception {
        AppState state = new AppState(Server.context());
        Server.signIn(state);
        TicketRequest tickets = new TicketRequest(host, state);

        Server.Answer<List<Topic>> topics = new Server.Answer<>();
        new TopicRequest(host).listTopics(topics);
        assertEquals(4, topics.await().data.size());

        Server.Answer<TicketsDescription> counts = new Server.Answer<>();
        tickets.getTicketsDescription(counts);
        assertEquals(1, counts.await().data.getActiveTicketsCount());
        assertEquals(1, counts.data.getResolvedTicketsCount());
        assertEquals(1, counts.data.getClosedTicketsCount());

        String picture = "data:image/jpeg;base64,AAEC";
        Server.Answer<Void> filed = new Server.Answer<>();
        tickets.createTicket(new TicketBody("Wrong region", "The key is for another region.",
                topics.data.get(1).getId(), "100005001",
                Collections.singletonList(new AttachmentBody("key.jpg", picture))), filed);
        assertEquals(201, filed.await().status);

        Server.Answer<List<Ticket>> active = new Server.Answer<>();
        tickets.listTickets("active", null, active);
        assertEquals(2, active.await().data.size());
        Ticket ticket = active.data.get(0);
        assertEquals("Wrong region", ticket.getTitle());
        assertEquals("100005001", ticket.getOrderIncrementalId());
        assertEquals("image/jpeg", ticket.getAttachments().get(0).getMimeType());

        Server.Answer<AttachmentBody> download = new Server.Answer<>();
        tickets.uploadAttachment("tickets", ticket.getId(), "key.jpg", download);
        assertEquals(picture, download.await().data.getContent());

        Created reply = new Created();
        tickets.postTicketMessage(ticket.getId(), new TicketMessageBody("Any news?", null), reply);
        Server.runUntil(() -> reply.done);
        assertEquals(201, reply.status);
        Server.Answer<TicketMessage> message = new Server.Answer<>();
        tickets.getTicketMessage(Integer.parseInt(reply.location), message);
        assertEquals("Any news?", message.await().data.getContent());

        RequestParameters firstPage = new RequestParameters();
        firstPage.setOrder("created_time");
        firstPage.setDir("desc");
        firstPage.setPage(1.0d);
        Server.Answer<List<TicketMessage>> messages = new Server.Answer<>();
        tickets.listTicketMessages(ticket.getId(), firstPage, messages);
        assertEquals(1, messages.await().data.size());

        Server.Answer<Ticket> answered = new Server.Answer<>();
        tickets.getTicket(1, answered);
        assertEquals(Integer.valueOf(1), answered.await().data.getNewReplies());
        Server.Answer<Void> read = new Server.Answer<>();
        tickets.setTicketStatus(1, "2026-11-22T10:00:00+0000", read);
        assertEquals(204, read.await().status);
        Server.Answer<Ticket> readTicket = new Server.Answer<>();
        tickets.getTicket(1, readTicket);
        assertEquals(Integer.valueOf(0), readTicket.await().data.getNewReplies());

        Server.Answer<Void> closed = new Server.Answer<>();
        tickets.updateTicketStatus(ticket.getId(), "closed", null, closed);
        assertEquals(204, closed.await().status);
        Server.Answer<TicketsDescription> after = new Server.Answer<>();
        tickets.getTicketsDescription(after);
        assertEquals(1, after.await().data.getActiveTicketsCount());
        assertEquals(2, after.data.getClosedTicketsCount());

        Created late = new Created();
        tickets.postTicketMessage(ticket.getId(), new TicketMessageBody("Hello?", null), late);
        Server.runUntil(() -> late.done);
        assertEquals(400, late.status);
        assertNull(late.location);
    }

    @Test
    public void withoutATokenTicketsAreRefused() throws Exception {
        AppState state = new AppState(Server.context());
        state.withAccessToken(null);

        Server.Answer<TicketsDescription> counts = new Server.Answer<>();
        new TicketRequest(host, state).getTicketsDescription(counts);

        assertEquals(401, counts.await().status);
        assertNotNull(counts.message);
        assertTrue(counts.error == ErrorType.NORMAL);
    }
}
