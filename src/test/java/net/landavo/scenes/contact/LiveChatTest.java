/*
 * Drives the contacts hub's live chat through real activities and services under Robolectric, with
 * Server started and a fresh AppState built before every test. Each test opens the hub with
 * openHub, acts on its views, then calls run with a condition. run alternates Screens.run with
 * startAndStopServices, so services the app starts or stops get real controllers. The services map
 * holds those controllers until a stop arrives or the @After method destroys them. The hub field
 * keeps the activity controller so a test can send the hub to the background and back, while chat
 * and send read and write its views.
 */
package net.landavo.scenes.contact;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.contact.livechat.api.LiveChatClient;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;
import net.landavo.scenes.contact.notifications.details.NotificationDetailsActivity;
import net.landavo.session.AppState;

/**
 * The live chat tab against the stand-in's visitor API: chatting, polling in the foreground and the
 * background with its notification, the notification centre, logging in, and chats ended elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    /** The stand-in agent's answer to a question. */
    private static String answer(String question) {
        return "You asked: \"" + question + "\" A member of our support team will answer you here shortly.";
    }

    /**
     * Controllers of running services, keyed by class name, with one controller per name. A
     * repeated start of the same service reaches the existing instance instead of creating
     * another, much as Android does.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    private AppState state;
    /**
     * Controller of the last hub that openHub built. Tests use it for pause, stop, start and
     * resume, which the Activity alone cannot do.
     */
    private ActivityController<ContactsActivity> hub;

    @Before
    public void startServer() throws Exception {
        Server.start();
        // Built after Server.start so that it uses Server.context().
        state = new AppState(Server.context());
    }

    /** Stops the polling timers that a test leaves running. */
    @After
    public void stopServices() {
        for (ServiceController<?> service : services.values()) {
            // Destroying here, and not only on a stop request, ends services left running by a
            // test that never closed its chat.
            service.destroy();
        }
    }

    /** Opens the hub as the bottom bar's chat tab does. */
    private Activity openHub() throws Exception {
        Bundle bar = new Bundle();
        bar.putInt("selectedPositionArgument", 3);
        // setup() takes the activity through create, start, resume and visible. The run() that
        // follows lets its first loads finish before the Activity is returned.
        hub = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(Server.context(), ContactsActivity.class).putExtras(bar)).setup();
        run();
        return hub.get();
    }

    private void run() throws Exception {
        // Even with a condition that already holds, run makes one pass of the loop and the final
        // Screens.run, so pending work is still flushed.
        run(() -> true);
    }

    /** Runs the app, and as Android would the services it stops and starts, until the condition holds. */
    private void run(BooleanSupplier done) throws Exception {
        // The deadline is ten seconds of wall-clock time, not Screens time. The body always runs
        // at least once because the loop is a do-while.
        long end = System.currentTimeMillis() + 10000;
        do {
            Screens.run(0.2);
            startAndStopServices();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // The condition is checked again so that a loop ended by the deadline fails here with this
        // message, and the test does not go on with a half-finished screen.
        assertTrue("not done within ten seconds", done.getAsBoolean());
        // A last Screens.run after success lets work queued by the step that satisfied the
        // condition run before the caller asserts.
        Screens.run(0.5);
    }

    private void startAndStopServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Stops are drained before starts. If a service was stopped and started in the same pass,
        // its old controller is destroyed and removed before the start builds a new one.
        for (Intent stopped; (stopped = app.getNextStoppedService()) != null; ) {
            // A stop for a service that was never built here finds no controller and is simply
            // taken off the queue.
            ServiceController<?> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            // Only class names containing these words are built. Other start requests are taken
            // off the queue and ignored, so those services never run.
            if (name.contains("LiveChat") || name.contains("Authorize")) {
                ServiceController<?> service = services.get(name);
                if (service == null) {
                    // asSubclass throws ClassCastException if the named class is not a Service.
                    // create() calls onCreate once, only when the controller is new.
                    service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), started).create();
                    services.put(name, service);
                }
                // Every start request, first or repeated, delivers onStartCommand with that
                // request's intent, flags 0 and start id 1.
                service.withIntent(started).startCommand(0, 1);
            }
        }
    }

    private static List<String> chat(Activity hub) {
        // Reads only the item views the RecyclerView has attached, in display order, so the result
        // is what is on screen rather than the whole adapter.
        RecyclerView list = hub.findViewById(R.id.rv_live_chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.message_content)).getText().toString());
        }
        return texts;
    }

    private static LiveChatClient visitorApi() {
        // Talks to the live_chat_host address directly, so a test can act on the chat the way
        // another device would.
        return new LiveChatClient(Server.context().getString(R.string.live_chat_host));
    }

    private void send(Activity hub, String message) throws Exception {
        ((EditText) hub.findViewById(R.id.et_message_box)).setText(message);
        // Only sets the text and taps send. The message and any answer appear only after the
        // caller runs the app.
        hub.findViewById(R.id.message_send).performClick();
    }

    @Test
    public void aChatStartsWithTheAgentsGreetingGetsAnswersAndCloses() throws Exception {
        Server.signIn(state);
        Activity hub = openHub();
        hub.findViewById(R.id.btn_begin_chat).performClick();
        // Beginning a chat yields exactly one row, the greeting.
        run(() -> chat(hub).size() == 1);
        assertEquals(asList("Hello! How can we help you?"), chat(hub));
        assertTrue(hub.findViewById(R.id.message_box_container).isShown());

        send(hub, "Where is my key?");
        // Three rows are expected: the greeting, the visitor's own message, and the answer that
        // answer() builds for it.
        run(() -> chat(hub).size() == 3);
        assertEquals(asList("Hello! How can we help you?", "Where is my key?", answer("Where is my key?")), chat(hub));

        shadowOf(hub).clickMenuItem(R.id.menu_close_chat);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The close must be confirmed in the dialog. The wait is for the closing line, not for a
        // row count.
        run(() -> chat(hub).contains("You closed the chat."));
        assertTrue(hub.findViewById(R.id.btn_begin_chat).isShown());
        assertFalse(hub.findViewById(R.id.message_box_container).isShown());
        assertNull(state.getLiveChatSessionId());
        // Closing clears the session id in AppState, and no service controller is left in the map
        // afterwards.
        assertTrue(services.isEmpty());
    }

    @Test
    public void inTheBackgroundThePollPostsTheAgentsAnswerWhichTheNotificationCentreShows() throws Exception {
        Server.signIn(state);
        Activity hub = openHub();
        hub.findViewById(R.id.btn_begin_chat).performClick();
        run(() -> chat(hub).size() == 1);
        // The visitor writes from elsewhere while the app is in the background.
        Server.Answer<LiveChatStatus> sent = new Server.Answer<>();
        // Using the app's own unique id and session id puts this message into the app's open chat.
        visitorApi().sendMessage(state.getAppUniqueId(), "Hello again", state.getLiveChatSessionId(), sent);
        // await blocks until the API answers, so the message exists before the hub leaves the
        // foreground.
        sent.await();
        // this.hub is the controller field, which the local Activity named hub shadows. pause then
        // stop put the hub in the background, and the test then waits for notification 121 from
        // the background poll.
        this.hub.pause().stop();
        NotificationManager manager = (NotificationManager) Server.context().getSystemService(Context.NOTIFICATION_SERVICE);
        run(() -> shadowOf(manager).getNotification(121) != null);

        // Tapping the notification leads (through the home screen, after the splash) to the chat.
        Intent tap = shadowOf(shadowOf(manager).getNotification(121).contentIntent).getSavedIntent();
        Screens.next(Screens.open(Server.context().getPackageManager().getLaunchIntentForPackage("net.landavo")), 10);
        Activity chat = Screens.next(Screens.open(tap), 2);
        // The tap must land on the pager's first page.
        assertEquals(0, ((ViewPager) chat.findViewById(R.id.view_pager)).getCurrentItem());
        // The new chat screen shows the whole conversation, the answer that the poll took too.
        run(() -> chat(chat).equals(asList("Hello! How can we help you?", "Hello again", answer("Hello again"))));

        // Back in the foreground, the hub must show the message sent from elsewhere before its
        // notifications page is checked.
        this.hub.start().resume();
        run(() -> chat(hub).contains("Hello again"));
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        Screens.run(1);
        ListView notifications = hub.findViewById(R.id.notifications_list);
        // The first row is the title prefix plus the agent's answer, which shows that the answer
        // taken by the background poll was kept as a notification.
        assertEquals("Landavo Chat: " + answer("Hello again"), ((TextView) notifications.getChildAt(0)).getText().toString());
        notifications.performItemClick(notifications.getChildAt(0), 0, 0);
        // Returns the screen that the row's tap started from the hub.
        Activity details = Screens.next(hub, 1);
        assertTrue(details instanceof NotificationDetailsActivity);
        assertTrue(Screens.texts(details).contains(answer("Hello again")));
    }

    @Test
    public void loggingInFromTheChatTabGoesThroughKidAndBackToTheChat() throws Exception {
        Activity hub = openHub();
        // No sign-in this time, so the hub offers a login button instead of the chat.
        hub.findViewById(R.id.login_button).performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals("net.landavo.scenes.external.webview.WebViewActivity", page.getComponent().getClassName());
        Uri auth = Uri.parse(page.getStringExtra("apiHostArgument"));
        // The redirect must come back on the chat path, which is what returns the user to the chat
        // afterwards.
        assertTrue(auth.getQueryParameter("redirect_uri").endsWith("auth/chat"));

        // The address from Server.browse is opened as a VIEW intent, the way a browser hands a
        // redirect to the app. The screen it opens leads on to the chat in one step.
        Activity authorize = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(Server.browse(auth.toString()))));
        Activity chat = Screens.next(authorize, 1);
        // Both the new chat screen and the hub that asked for the login must show the begin
        // button.
        run(() -> hub.findViewById(R.id.btn_begin_chat).isShown() && chat.findViewById(R.id.btn_begin_chat).isShown());
        assertEquals(0, ((ViewPager) chat.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(chat.findViewById(R.id.btn_begin_chat).isShown());
        // The tab that asked for the login hears of it too.
        assertFalse(hub.findViewById(R.id.logged_off_container).isShown());
        assertTrue(hub.findViewById(R.id.btn_begin_chat).isShown());
    }

    @Test
    public void aChatThatEndedOrClosedElsewhereOffersANewOne() throws Exception {
        Server.signIn(state);
        // A leftover session id from an earlier chat. Opening the hub with it must still show the
        // begin button and not the message box.
        state.withLiveChatSessionId("a-session-of-yesterday");
        Activity hub = openHub();
        run(() -> hub.findViewById(R.id.btn_begin_chat).isShown());
        assertFalse(hub.findViewById(R.id.message_box_container).isShown());

        hub.findViewById(R.id.btn_begin_chat).performClick();
        run(() -> hub.findViewById(R.id.message_box_container).isShown());
        Server.Answer<LiveChatStatus> closed = new Server.Answer<>();
        // Closing from the API while the app still holds this session id makes the next send fail.
        visitorApi().closeChat(state.getAppUniqueId(), state.getLiveChatSessionId(), closed);
        closed.await();
        send(hub, "Still there?");
        // Waiting for any toast and only then comparing its text keeps the wait itself independent
        // of the wording.
        run(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("There is no open chat for this session.", ShadowToast.getTextOfLatestToast());
    }
}
