/*
 * Checks the contact centre's ticket screens against the helpdesk API with a user signed in before
 * each test. Tests open screens from their intent builders, act on the views, and read the
 * resulting state back through helpdesk, the TicketRequest for the v2 host. The local until runs
 * the app's clock in small steps with a ten-second limit, and ticket() wraps its checked exception
 * so that waits can call it inside lambdas. The form helpers share the form and request fields:
 * openForm sets form, openChooser records the chooser's intent in request, and pick and attach
 * return results to that form, so openForm must run first.
 */
package net.landavo.scenes.contact;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import net.landavo.scenes.contact.notifications.details.NotificationDetailsActivity;
import net.landavo.scenes.contact.tickets.create.NewTicketActivity;
import net.landavo.scenes.contact.tickets.create.lists.orders.OrdersListActivity;
import net.landavo.scenes.contact.tickets.create.lists.topics.TopicsListActivity;
import net.landavo.scenes.contact.tickets.details.TicketDetailsActivity;
import net.landavo.scenes.contact.tickets.details.attachments.AttachmentsActivity;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.scenes.contact.tickets.list.TicketEndlessListActivity;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.session.AppState;

/**
 * The contact centre against the stand-in helpdesk: every screen as its starter opens it, the hub's
 * tabs, and the tickets tab with all it opens. The live chat tab has its own test.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * Signed-in session; some tests swap its access token to make requests fail.
     */
    private AppState state;
    /**
     * Helpdesk API client, used to seed tickets and messages and to check what the screens stored.
     */
    private TicketRequest helpdesk;
    /**
     * The new-ticket screen that the form helpers act on; set by openForm.
     */
    private Activity form;
    /**
     * The intent of the last chooser that openChooser started, needed by pick to deliver the
     * chooser's result to the form.
     */
    private Intent request;

    @Before
    public void signIn() throws Exception {
        // Each test starts the server again before signing in with a fresh state.
        Server.start();
        state = new AppState(Server.context());
        Server.signIn(state);
        helpdesk = new TicketRequest(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
    }

    /** Opens the hub on the tickets tab, as the sign-in for tickets does, and waits for the text. */
    private static Activity openTickets(String shown) throws Exception {
        Bundle extras = new Bundle();
        // With these extras the hub opens with its pager on page 1, as the first test checks.
        extras.putInt("selectedPositionArgument", 3);
        extras.putInt("start_page", 32);
        Activity hub = Screens.open(new Intent(Server.context(), ContactsActivity.class).putExtras(extras));
        until(() -> Screens.texts(hub).contains(shown));
        return hub;
    }

    /** Runs the app (its clock too) until the condition holds, then lets its animations end. */
    private static void until(BooleanSupplier done) throws Exception {
        // The limit is wall-clock time, while each round advances the app by 0.1 s; the assert
        // fails with a message if the condition never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(0.1);
        }
        assertTrue("not done within ten seconds", done.getAsBoolean());
        // Half a second more lets animations finish before the caller goes on.
        Screens.run(0.5);
    }

    private static View row(Activity hub, int position) {
        // Row 0 is the "Create a new ticket" row and row 1 the active tickets, as the tests below
        // use them.
        return ((RecyclerView) hub.findViewById(R.id.rv_tickets_categories)).getChildAt(position);
    }

    private Activity details(int id) throws Exception {
        // Fetches the ticket first, because the details builder needs the whole Ticket.
        return Screens.open(new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(id)).build());
    }

    /** Taps the active tickets' row and returns the preview it expands to. */
    private static ListView expandActive(Activity hub) throws Exception {
        // The preview fills asynchronously, so the helper waits until it has at least one ticket.
        row(hub, 1).findViewById(R.id.tickets).performClick();
        until(() -> ((ListView) row(hub, 1).findViewById(R.id.lv_tickets)).getCount() > 0);
        return row(hub, 1).findViewById(R.id.lv_tickets);
    }

    private Ticket ticket(int id) {
        Server.Answer<Ticket> ticket = new Server.Answer<>();
        helpdesk.getTicket(id, ticket);
        // InterruptedException becomes unchecked so that ticket() can be called inside a
        // BooleanSupplier, which cannot throw checked exceptions.
        try {
            return ticket.await().data;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void open(Intent intent, int mainView) throws Exception {
        Activity activity = Screens.open(intent);
        // A screen counts as open once its main view is shown.
        until(() -> activity.findViewById(mainView).isShown());
    }

    @Test
    public void theHubOpensOnTheTabTheSignInAskedForAndSwitchesTabs() throws Exception {
        Activity hub = openTickets("1 active ticket");
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        assertEquals("Notifications", tabs.getTabAt(2).getText());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Half a second lets the page change finish before checking the pager.
        Screens.run(0.5);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void everyScreenOpensAsItsStarterOpensIt() throws Exception {
        // One active ticket from the server feeds the builders that need a ticket or a list of
        // tickets.
        Server.Answer<List<Ticket>> active = new Server.Answer<>();
        helpdesk.listTickets("active", null, active);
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

    @Test
    public void theOverviewCountsTicketsByStatusAndOpensThem() throws Exception {
        Activity hub = openTickets("1 active ticket");
        assertTrue(Screens.texts(hub).containsAll(asList(
                "Create a new ticket", "1 active ticket", "1 resolved ticket", "1 closed ticket")));

        ListView preview = expandActive(hub);
        assertTrue(Screens.texts(hub).containsAll(asList("Ticket #LT-000001", "Key already used",
                "Order 100005001")));
        // The row's status text counts the ticket's replies and how many of them are new.
        assertEquals("1 replies, 1 new",
                ((TextView) preview.getChildAt(0).findViewById(R.id.tv_ticket_status)).getText().toString());
        preview.getChildAt(0).performClick();
        // A preview row opens the ticket's details for a result.
        assertEquals(TicketDetailsActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());

        row(hub, 0).findViewById(R.id.tickets).performClick();
        // The first row opens the new-ticket form directly, not for a result.
        assertTrue(Screens.next(hub, 1) instanceof NewTicketActivity);
    }

    @Test
    public void theFullListLoadsFurtherPagesWhileScrolling() throws Exception {
        // Eleven tickets plus the one already active give the twelve the hub counts.
        for (int i = 1; i <= 11; i++) {
            Server.Answer<Void> filed = new Server.Answer<>();
            helpdesk.createTicket(new TicketBody("Question " + i, "Text", 4, null, null), filed);
            filed.await();
        }
        Activity hub = openTickets("12 active tickets");
        ListView preview = expandActive(hub);
        // The preview shows three tickets and then the "More tickets" row at index 3.
        assertEquals("More tickets", ((TextView) preview.getChildAt(3).findViewById(R.id.tv_ticket_title)).getText().toString());
        preview.getChildAt(3).performClick();
        TicketEndlessListActivity list = (TicketEndlessListActivity) Screens.next(hub, 1);
        assertEquals("Active tickets", list.getSupportActionBar().getTitle());
        RecyclerView tickets = list.findViewById(R.id.tickets_list);
        // The first page holds ten tickets, plus one extra adapter item.
        assertEquals(10 + 1, tickets.getAdapter().getItemCount());

        tickets.scrollToPosition(10);
        // Scrolling to position 10 loads the next page, which brings all twelve tickets plus the
        // extra item.
        until(() -> tickets.getAdapter().getItemCount() == 12 + 1);
        tickets.scrollToPosition(12);
        Screens.run(1);
        // Scrolling to the end once all are loaded adds nothing: the count stays 12 + 1.
        assertEquals(12 + 1, tickets.getAdapter().getItemCount());
    }

    @Test
    public void aTicketIsReadAnsweredPagedBackAndClosed() throws Exception {
        // Ten further messages make the conversation longer than one page.
        for (int i = 1; i <= 10; i++) {
            Server.Answer<Void> posted = new Server.Answer<>();
            helpdesk.postTicketMessage(1, new TicketMessageBody("Note " + i, null), posted);
            posted.await();
        }
        // An ActivityController is kept so that the screen can be recreated later.
        ActivityController<TicketDetailsActivity> screen = Robolectric.buildActivity(TicketDetailsActivity.class,
                new TicketDetailsActivity.IntentBuilder(Server.context(), ticket(1)).build()).setup();
        TicketDetailsActivity details = screen.get();
        assertEquals("Key already used", details.getSupportActionBar().getTitle());
        RecyclerView messages = details.findViewById(R.id.rv_ticket_messages);
        until(() -> messages.getAdapter().getItemCount() > 2);
        messages.scrollToPosition(11);
        // Scrolling to position 11 loads the older page, giving eleven messages plus two extra
        // adapter items.
        until(() -> messages.getAdapter().getItemCount() == 11 + 2);
        messages.scrollToPosition(10);
        // Showing the agent's answer sends its read receipt.
        until(() -> ticket(1).getNewReplies() == 0);

        ((EditText) details.findViewById(R.id.et_reply_message)).setText("Any news?");
        details.findViewById(R.id.btn_send_reply).performClick();
        EditText reply = details.findViewById(R.id.et_reply_message);
        // The field is cleared only after the reply was sent, so an empty field means the post
        // finished.
        until(() -> reply.getText().length() == 0);
        Server.Answer<List<TicketMessage>> stored = new Server.Answer<>();
        helpdesk.listTicketMessages(1, null, stored);
        // The listing returns the newest message first, so item 0 is the reply.
        assertEquals("Any news?", stored.await().data.get(0).getContent());
        // The reply stays the newest message, at the bottom, also in a recreated screen.
        details = screen.recreate().get();
        Screens.run(1);
        RecyclerView restored = details.findViewById(R.id.rv_ticket_messages);
        assertEquals("Any news?", ((TextView) restored.getChildAt(0).findViewById(R.id.message_content)).getText().toString());

        details.findViewById(R.id.btn_ticket_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View replyBox = details.findViewById(R.id.reply_container);
        until(() -> !replyBox.isShown());
        assertEquals("closed", ticket(1).getStatus());
        // A closed ticket offers neither a reply box nor the status button.
        assertFalse(details.findViewById(R.id.btn_ticket_status).isShown());
    }

    @Test
    public void aTicketsStatusDecidesWhatCanBeDoneAndARefusedReplyIsReported() throws Exception {
        // Ticket 3 is closed, so both actions are hidden; ticket 2 is resolved, so replying stays
        // possible but its status cannot be changed.
        Activity closed = details(3);
        assertFalse(closed.findViewById(R.id.reply_container).isShown());
        assertFalse(closed.findViewById(R.id.btn_ticket_status).isShown());
        Activity resolved = details(2);
        assertTrue(resolved.findViewById(R.id.reply_container).isShown());
        assertFalse(resolved.findViewById(R.id.btn_ticket_status).isShown());

        Activity active = details(1);
        Server.Answer<Void> closedElsewhere = new Server.Answer<>();
        // The ticket is closed on the server after its screen opened, so the screen still offers a
        // reply.
        helpdesk.updateTicketStatus(1, "closed", null, closedElsewhere);
        closedElsewhere.await();
        ((EditText) active.findViewById(R.id.et_reply_message)).setText("Hello?");
        active.findViewById(R.id.btn_send_reply).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The ticket is closed.", ShadowToast.getTextOfLatestToast());
        // After the refusal the send button is enabled again, so the reply can be sent again.
        assertTrue(active.findViewById(R.id.btn_send_reply).isEnabled());
    }

    @Test
    public void anExpiredSessionOffersToRetryTheOverview() throws Exception {
        // The real token is kept so that it can be restored before the retry.
        Token token = state.getAccessToken();
        // With an unusable token the overview fails, so the hub shows its retry offer with an
        // empty state.
        state.withAccessToken(new com.google.gson.Gson().fromJson("{\"access_token\":\"expired\"}", Token.class));
        Activity hub = openTickets("Retry");
        assertTrue(Screens.texts(hub).contains("No active tickets"));
        state.withAccessToken(token);
        // The snackbar's action reloads the overview with the restored token.
        hub.findViewById(android.support.design.R.id.snackbar_action).performClick();
        until(() -> Screens.texts(hub).contains("1 active ticket"));
    }

    @Test
    public void anAttachmentIsSavedAndOpenedAndLeavingTheTicketCleansUp() throws Exception {
        Activity details = details(1);
        RecyclerView messages = details.findViewById(R.id.rv_ticket_messages);
        // Scrolling to position 2 brings the message with the attachment into view as the last
        // child.
        messages.scrollToPosition(2);
        Screens.run(1);
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.attachments_count_container).performClick();
        Activity attachments = Screens.next(details, 1);
        ListView files = attachments.findViewById(R.id.attachments_list);
        assertTrue(Screens.texts(attachments).containsAll(asList("activation_error.png", "Download")));

        // The first tap downloads the file; the action then reads "Open", and the file is stored
        // under the app's files directory by ticket id and file name.
        files.getChildAt(0).findViewById(R.id.attachment_action).performClick();
        until(() -> Screens.texts(attachments).contains("Open"));
        File saved = new File(Server.context().getFilesDir(), "ticket_attachments/1/activation_error.png");
        assertTrue(saved.length() > 0);
        // The second tap opens the saved file in the gallery.
        files.getChildAt(0).findViewById(R.id.attachment_action).performClick();
        assertTrue(Screens.next(attachments, 1) instanceof GalleryActivity);

        // Back from a ticket, the tickets tab has the saved attachments removed.
        Activity hub = openTickets("1 active ticket");
        expandActive(hub).getChildAt(0).performClick();
        // Clears the earlier services, so the next started service is the one that the returning
        // ticket screen started.
        shadowOf(hub).clearStartedServices();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Runs the cleanup service by hand with the intent the hub started, then waits until the
        // saved file is gone.
        Robolectric.buildService(AttachmentCleanupIntentService.class, shadowOf(hub).getNextStartedService()).create()
                .startCommand(0, 1);
        Server.runUntil(() -> !saved.exists());
    }

    @Test
    public void aMissingAttachmentIsReportedAndOfferedAgain() throws Exception {
        // The attachments of ticket 1 are offered under ticket 2, so the server has no such file
        // and the download fails.
        Activity attachments = Screens.open(new AttachmentsActivity.AttachmentIntentBuilder(Server.context(),
                new ArrayList<>(ticket(1).getAttachments()))
                .setSource("tickets").setSourceId(2).setTicketId(2).build());
        ((ListView) attachments.findViewById(R.id.attachments_list)).getChildAt(0)
                .findViewById(R.id.attachment_action).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: The attachment activation_error.png does not exist.", ShadowToast.getTextOfLatestToast());
        // After the error the row offers "Download" again.
        assertTrue(Screens.texts(attachments).contains("Download"));
    }

    /** Opens the form as the tickets tab's "Create a new ticket" row does. */
    private void openForm() throws Exception {
        form = Screens.open(new Intent(Server.context(), NewTicketActivity.class));
    }

    private void type(int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Taps a chooser's field and follows the form to the chooser. */
    private Activity openChooser(int container) throws Exception {
        form.findViewById(container).performClick();
        // Peeking leaves the started intent queued, so Screens.next can still take the chooser
        // from it.
        request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity chooser = Screens.next(form, 1);
        // The chooser loads its rows from the server; the hidden progress bar shows that they are
        // there.
        until(() -> !chooser.findViewById(R.id.progress_bar).isShown());
        return chooser;
    }

    /** Taps the row in the chooser and hands its result back to the form. */
    private void pick(Activity chooser, int row) {
        ListView list = chooser.findViewById(R.id.list_view);
        // Uses the row index as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(form).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Picks a file as the gallery app would hand it back. */
    private void attach(File file) throws Exception {
        // The picker intent resolves to nothing under Robolectric unless a matching activity is
        // registered, so one is added for it.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(Server.context().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        RecyclerView strip = form.findViewById(R.id.rv_ticket_attachments);
        // The last item of the strip holds the button that adds an attachment.
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.btn_new_attachment).performClick();
        // Returns the file's Uri as the picker's data, as a gallery app would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        Screens.run(0.1);
    }

    private static File picture() throws Exception {
        // A three-byte file in the cache directory, enough to be attached and uploaded.
        File picture = new File(Server.context().getCacheDir(), "key.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        return picture;
    }

    @Test
    public void aTicketIsFiledWithTopicOrderAndAttachment() throws Exception {
        openForm();
        type(R.id.et_ticket_title, "Wrong region");
        type(R.id.et_ticket_description, "The key is for another region.");
        // Topic row 1 is "Game key activation", stored with topic id 2; order row 0 is the
        // account's only order.
        pick(openChooser(R.id.ticket_topic_container), 1);
        Activity orders = openChooser(R.id.ticket_order_container);
        assertTrue(Screens.texts(orders).containsAll(asList("Choose an order", "100005001 - 20/11/2026 | 10:15")));
        pick(orders, 0);
        attach(picture());
        assertEquals("Game key activation", ((EditText) form.findViewById(R.id.et_topic_value)).getText().toString());
        assertEquals("100005001", ((EditText) form.findViewById(R.id.et_order_value)).getText().toString());

        form.findViewById(R.id.btn_submit_ticket).performClick();
        // The form finishes only after the server accepted the ticket.
        until(() -> form.isFinishing());
        assertEquals("Your ticket was sent.", ShadowToast.getTextOfLatestToast());
        Server.Answer<List<Ticket>> active = new Server.Answer<>();
        helpdesk.listTickets("active", null, active);
        // The newest active ticket comes first, so item 0 is the one just filed.
        Ticket filed = active.await().data.get(0);
        assertEquals("Wrong region", filed.getTitle());
        assertEquals(Integer.valueOf(2), filed.getTopicId());
        assertEquals("100005001", filed.getOrderIncrementalId());
        assertEquals("key.jpg", filed.getAttachments().get(0).getName());
    }

    @Test
    public void theTopicChooserMarksTheEarlierTopicAndReturnsTheNewOne() throws Exception {
        openForm();
        pick(openChooser(R.id.ticket_topic_container), 2);
        TopicsListActivity chooser = (TopicsListActivity) openChooser(R.id.ticket_topic_container);
        assertTrue(Screens.texts(chooser).containsAll(asList(
                "Choose a topic", "Order and payment", "Game key activation", "Account", "Other")));
        // On reopening, the chooser marks the topic picked before at position 2.
        assertEquals(2, chooser.getAdapter().getSelectedPosition());
        pick(chooser, 0);
        assertEquals("Order and payment", ((EditText) form.findViewById(R.id.et_topic_value)).getText().toString());
    }

    @Test
    public void theFormSendsOnlyCompleteTicketsOnceAndKeepsARefusedOne() throws Exception {
        openForm();
        type(R.id.et_ticket_title, "Wrong region");
        pick(openChooser(R.id.ticket_topic_container), 1);
        // Sending stays disabled until the title, the topic and the description are all given.
        assertFalse(form.findViewById(R.id.btn_submit_ticket).isEnabled());
        type(R.id.et_ticket_description, "The key is for another region.");
        assertTrue(form.findViewById(R.id.btn_submit_ticket).isEnabled());
        // A title of only spaces counts as empty and disables sending again.
        type(R.id.et_ticket_title, "  ");
        assertFalse(form.findViewById(R.id.btn_submit_ticket).isEnabled());
        type(R.id.et_ticket_title, "Wrong region");

        File picture = picture();
        attach(picture);
        // Adding the same file again is refused with a toast, so the strip keeps one attachment
        // plus its add button.
        attach(picture);
        assertEquals("This file is already attached.", ShadowToast.getTextOfLatestToast());
        assertEquals(1 + 1, ((RecyclerView) form.findViewById(R.id.rv_ticket_attachments)).getAdapter().getItemCount());

        // Without a token the send fails; the form stays open with its input and the button
        // enabled again.
        state.withAccessToken(null);
        form.findViewById(R.id.btn_submit_ticket).performClick();
        until(() -> "The ticket could not be sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.btn_submit_ticket).isEnabled());
    }
}
