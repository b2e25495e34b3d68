package net.landavo.scenes.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.TicketRequest;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.contact.notifications.details.NotificationDetailsActivity;
import net.landavo.scenes.contact.tickets.create.NewTicketActivity;
import net.landavo.scenes.contact.tickets.create.lists.orders.OrdersListActivity;
import net.landavo.scenes.contact.tickets.create.lists.topics.TopicsListActivity;
import net.landavo.scenes.contact.tickets.details.TicketDetailsActivity;
import net.landavo.scenes.contact.tickets.details.attachments.AttachmentsActivity;
import net.landavo.scenes.contact.tickets.list.TicketEndlessListActivity;
import net.landavo.session.AppState;

/**
 * Each screen of the contact centre opens as its starter opens it and shows its main view.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    private AppState state;

    @Before
    public void signIn() throws Exception {
        Server.start();
        state = new AppState(Server.context());
        Server.signIn(state);
    }

    private static Activity open(Intent intent, int mainView) throws Exception {
        Activity activity = Screens.open(intent);
        Screens.run(1);
        assertTrue(activity.getClass().getSimpleName(), activity.findViewById(mainView).isShown());
        return activity;
    }

    @Test
    public void everyScreenOpensAsItsStarterOpensIt() throws Exception {
        Server.Answer<List<Ticket>> active = new Server.Answer<>();
        new TicketRequest(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state)
                .listTickets("active", null, active);
        Ticket ticket = active.await().data.get(0);

        Bundle bottomBar = new Bundle();
        bottomBar.putInt("selectedPositionArgument", 3);
        open(new Intent(Server.context(), ContactsActivity.class).putExtras(bottomBar), R.id.view_pager);
        open(new TicketEndlessListActivity.IntentBuilder(Server.context(), "active")
                .putTickets(new ArrayList<>(active.data)).build(), R.id.tickets_list);
        open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket).build(), R.id.rv_ticket_messages);
        open(new AttachmentsActivity.AttachmentIntentBuilder(Server.context(), new ArrayList<>(ticket.getAttachments()))
                .setSource("tickets").setSourceId(ticket.getId()).setTicketId(ticket.getId()).build(),
                R.id.attachments_list);
        open(new Intent(Server.context(), NewTicketActivity.class), R.id.et_ticket_title);
        open(new Intent(Server.context(), TopicsListActivity.class).putExtras(new Bundle()), R.id.list_view);
        open(new Intent(Server.context(), OrdersListActivity.class).putExtras(new Bundle()), R.id.list_view);
        open(new Intent(Server.context(), NotificationDetailsActivity.class), R.id.tv_notification_title);
    }
}
