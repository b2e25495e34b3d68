package net.landavo.scenes.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.TicketRequest;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.body.TicketBody;
import net.landavo.commonnetwork.models.body.TicketMessageBody;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.contact.tickets.create.NewTicketActivity;
import net.landavo.scenes.contact.tickets.details.TicketDetailsActivity;
import net.landavo.scenes.contact.tickets.details.attachments.AttachmentsActivity;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.scenes.contact.tickets.list.TicketEndlessListActivity;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.session.AppState;

/**
 * The tickets tab and the screens it opens, against the stand-in helpdesk: the overview by status,
 * the paged list, a ticket's conversation, its attachments and their cleanup.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    private AppState state;
    private TicketRequest helpdesk;

    @Before
    public void signIn() throws Exception {
        Server.start();
        state = new AppState(Server.context());
        Server.signIn(state);
        helpdesk = new TicketRequest(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
    }

    /** Opens the hub on the tickets tab, as the sign-in for tickets does. */
    private static Activity openTickets() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("selectedPositionArgument", 3);
        extras.putInt("start_page", 32);
        Activity hub = Screens.open(new Intent(Server.context(), ContactsActivity.class).putExtras(extras));
        Screens.run(1);
        return hub;
    }

    private static View row(Activity hub, int position) {
        return ((RecyclerView) hub.findViewById(R.id.rv_tickets_categories)).getChildAt(position);
    }

    private Ticket ticket(int id) throws Exception {
        Server.Answer<Ticket> ticket = new Server.Answer<>();
        helpdesk.getTicket(id, ticket);
        return ticket.await().data;
    }

    @Test
    public void theOverviewCountsTicketsByStatusAndOpensThem() throws Exception {
        Activity hub = openTickets();
        assertTrue(Screens.texts(hub).containsAll(java.util.Arrays.asList(
                "Create a new ticket", "1 active ticket", "1 resolved ticket", "1 closed ticket")));

        row(hub, 1).findViewById(R.id.tickets).performClick();
        Screens.run(1);
        ListView preview = row(hub, 1).findViewById(R.id.lv_tickets);
        assertEquals(1, preview.getCount());
        assertTrue(Screens.texts(hub).containsAll(java.util.Arrays.asList("Ticket #LT-000001", "Key already used",
                "Order 100005001")));
        assertEquals("1 replies, 1 new",
                ((TextView) preview.getChildAt(0).findViewById(R.id.tv_ticket_status)).getText().toString());
        preview.getChildAt(0).performClick();
        assertEquals(TicketDetailsActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());

        row(hub, 0).findViewById(R.id.tickets).performClick();
        assertTrue(Screens.next(hub, 1) instanceof NewTicketActivity);
    }

    @Test
    public void theFullListLoadsFurtherPagesWhileScrolling() throws Exception {
        for (int i = 1; i <= 11; i++) {
            Server.Answer<Void> filed = new Server.Answer<>();
            helpdesk.createTicket(new TicketBody("Question " + i, "Text", 4, null, null), filed);
            filed.await();
        }
        Activity hub = openTickets();
        row(hub, 1).findViewById(R.id.tickets).performClick();
        Screens.run(1);
        ListView preview = row(hub, 1).findViewById(R.id.lv_tickets);
        assertEquals("More tickets", ((TextView) preview.getChildAt(3).findViewById(R.id.tv_ticket_title)).getText().toString());
        preview.getChildAt(3).performClick();
        Activity list = Screens.next(hub, 1);
        assertTrue(list instanceof TicketEndlessListActivity);
        assertEquals("Active tickets", ((TicketEndlessListActivity) list).getSupportActionBar().getTitle());
        RecyclerView tickets = list.findViewById(R.id.tickets_list);
        assertEquals(10 + 1, tickets.getAdapter().getItemCount());

        tickets.scrollToPosition(10);
        Screens.run(1);
        assertEquals(12 + 1, tickets.getAdapter().getItemCount());
        tickets.scrollToPosition(12);
        Screens.run(1);
        assertEquals(12 + 1, tickets.getAdapter().getItemCount());
    }

    @Test
    public void aTicketIsReadAnsweredPagedBackAndClosed() throws Exception {
        for (int i = 1; i <= 10; i++) {
            Server.Answer<Void> posted = new Server.Answer<>();
            helpdesk.postTicketMessage(1, new TicketMessageBody("Note " + i, null), posted);
            posted.await();
        }
        Activity details = Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(1)).build());
        Screens.run(1);
        assertEquals("Key already used", ((TicketDetailsActivity) details).getSupportActionBar().getTitle());
        RecyclerView messages = details.findViewById(R.id.rv_ticket_messages);
        messages.scrollToPosition(11);
        Screens.run(1);
        assertEquals(11 + 2, messages.getAdapter().getItemCount());
        messages.scrollToPosition(10);
        Screens.run(1);
        // Showing the agent's answer sends its read receipt.
        assertEquals(Integer.valueOf(0), ticket(1).getNewReplies());

        ((EditText) details.findViewById(R.id.et_reply_message)).setText("Any news?");
        details.findViewById(R.id.btn_send_reply).performClick();
        Screens.run(1);
        messages.scrollToPosition(0);
        Screens.run(1);
        assertEquals("Any news?", ((TextView) messages.getChildAt(0).findViewById(R.id.message_content)).getText().toString());
        Server.Answer<List<TicketMessage>> stored = new Server.Answer<>();
        helpdesk.listTicketMessages(1, null, stored);
        assertEquals("Any news?", stored.await().data.get(0).getContent());

        details.findViewById(R.id.btn_ticket_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(1);
        assertEquals("closed", ticket(1).getStatus());
        assertFalse(details.findViewById(R.id.reply_container).isShown());
        assertFalse(details.findViewById(R.id.btn_ticket_status).isShown());
    }

    @Test
    public void aTicketsStatusDecidesWhatCanBeDoneAndARefusedReplyIsReported() throws Exception {
        Activity closed = Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(3)).build());
        assertFalse(closed.findViewById(R.id.reply_container).isShown());
        assertFalse(closed.findViewById(R.id.btn_ticket_status).isShown());
        Activity resolved = Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(2)).build());
        assertTrue(resolved.findViewById(R.id.reply_container).isShown());
        assertFalse(resolved.findViewById(R.id.btn_ticket_status).isShown());

        Activity active = Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(1)).build());
        Server.Answer<Void> closedElsewhere = new Server.Answer<>();
        helpdesk.updateTicketStatus(1, "closed", null, closedElsewhere);
        closedElsewhere.await();
        ((EditText) active.findViewById(R.id.et_reply_message)).setText("Hello?");
        active.findViewById(R.id.btn_send_reply).performClick();
        Screens.run(1);
        assertEquals("The ticket is closed.", ShadowToast.getTextOfLatestToast());
        assertTrue(active.findViewById(R.id.btn_send_reply).isEnabled());
    }

    @Test
    public void aReplyStaysTheNewestMessageWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<TicketDetailsActivity> screen = Robolectric.buildActivity(
                TicketDetailsActivity.class, new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(1)).build()).setup();
        Screens.run(1);
        ((EditText) screen.get().findViewById(R.id.et_reply_message)).setText("Any news?");
        screen.get().findViewById(R.id.btn_send_reply).performClick();
        Screens.run(1);
        screen.recreate();
        Screens.run(1);
        RecyclerView messages = screen.get().findViewById(R.id.rv_ticket_messages);
        assertEquals("Any news?", ((TextView) messages.getChildAt(0).findViewById(R.id.message_content)).getText().toString());
    }

    @Test
    public void anExpiredSessionOffersToRetryTheOverview() throws Exception {
        Token token = state.getAccessToken();
        state.withAccessToken(new com.google.gson.Gson().fromJson("{\"access_token\":\"expired\"}", Token.class));
        Activity hub = openTickets();
        assertTrue(Screens.texts(hub).contains("No active tickets"));
        state.withAccessToken(token);
        hub.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Screens.run(1);
        assertTrue(Screens.texts(hub).contains("1 active ticket"));
    }

    @Test
    public void anAttachmentIsSavedAndOpenedAndLeavingTheTicketCleansUp() throws Exception {
        Activity details = Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(1)).build());
        RecyclerView messages = details.findViewById(R.id.rv_ticket_messages);
        messages.scrollToPosition(2);
        Screens.run(1);
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.attachments_count_container).performClick();
        Activity attachments = Screens.next(details, 1);
        assertTrue(attachments instanceof AttachmentsActivity);
        ListView files = attachments.findViewById(R.id.attachments_list);
        assertTrue(Screens.texts(attachments).containsAll(java.util.Arrays.asList("activation_error.png", "Download")));

        files.getChildAt(0).findViewById(R.id.attachment_action).performClick();
        Screens.run(1);
        File saved = new File(Server.context().getFilesDir(), "ticket_attachments/1/activation_error.png");
        assertTrue(saved.length() > 0);
        assertTrue(Screens.texts(attachments).contains("Open"));
        files.getChildAt(0).findViewById(R.id.attachment_action).performClick();
        assertTrue(Screens.next(attachments, 1) instanceof GalleryActivity);

        // Back from the ticket, the tickets tab has the saved attachments removed.
        Activity hub = openTickets();
        row(hub, 1).findViewById(R.id.tickets).performClick();
        Screens.run(1);
        ((ListView) row(hub, 1).findViewById(R.id.lv_tickets)).getChildAt(0).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(opened, Activity.RESULT_CANCELED, null);
        Intent cleanup = shadowOf(hub).getNextStartedService();
        while (!cleanup.getComponent().getClassName().equals(AttachmentCleanupIntentService.class.getName())) {
            cleanup = shadowOf(hub).getNextStartedService();
        }
        Robolectric.buildService(AttachmentCleanupIntentService.class, cleanup).create().startCommand(0, 1);
        Server.runUntil(() -> !saved.exists());
    }

    @Test
    public void aMissingAttachmentIsReportedAndCanBeTriedAgain() throws Exception {
        java.util.ArrayList<net.landavo.commonnetwork.models.AttachmentModel> missing = new java.util.ArrayList<>(ticket(1).getAttachments());
        Activity attachments = Screens.open(new AttachmentsActivity.AttachmentIntentBuilder(Server.context(), missing)
                .setSource("tickets").setSourceId(2).setTicketId(2).build());
        ((ListView) attachments.findViewById(R.id.attachments_list)).getChildAt(0)
                .findViewById(R.id.attachment_action).performClick();
        Screens.run(1);
        assertEquals("Error: The attachment activation_error.png does not exist.", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(attachments).contains("Download"));
    }
}
