/*
 * Drives the live chat screen: starting a session, sending, closing and fetching messages. Each
 * runs through LiveChatClient with a callback object that reports back into methods here such as
 * onSessionStarted, onMessagesLoaded and onStatusLoaded. Repeated polling does not run here. The
 * view restarts a chat service with a Bundle that holds a MessageReceiver, and the service's
 * results return through onResult. visitorId and secureSessionId are read from AppState in
 * showData and sent with every request. lastMessageId and messages track what is already on screen
 * and survive recreation through saveChatState and startChat. Login goes through PackageChecker,
 * which answers in onResolved.
 */
package net.landavo.scenes.contact.livechat;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.browser.PackageChecker;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.contact.livechat.api.LiveChatClient;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessage;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;
import net.landavo.scenes.contact.livechat.network.models.LiveChatSession;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;
import net.landavo.scenes.contact.livechat.service.MessageReceiver;
import net.landavo.session.AppState;

/**
 * Presenter for the live chat screen. The view must be attached before any method that touches it
 * runs, since view is only set in showData.
 */
public class LiveChatPresenterImpl implements LiveChatPresenter, MessageReceiver.ResultListener,
        PackageChecker.CheckListener {

    LiveChatView view;
    private final ResourceStrings resources;
    /**
     * Not final: every request method rebuilds the client when this is null.
     */
    LiveChatClient chatClient;
    private final PackageChecker packageChecker;
    private final AppState sessionStore;
    /**
     * Highest message id shown so far; 0 means none. It is sent as the "since" point on follow-up
     * fetches.
     */
    int lastMessageId = 0;
    private String visitorId;
    /**
     * This is null until a session is started or found in the store. sendMessage refuses to send
     * while it is null or empty, and resumeChat uses it to choose between fetching and the begin
     * button.
     */
    private String secureSessionId;
    /**
     * Holds every message shown so far, in arrival order. It is saved to and restored from the
     * instance-state Bundle, and its last entry rebuilds lastMessageId.
     */
    private ArrayList<LiveChatMessage> messages;
    /**
     * True from sendWelcomeMessage until a 200 start reply. While it is true, resumeChat shows the
     * placeholder.
     */
    private boolean chatStarted = false;

    public LiveChatPresenterImpl(ResourceStrings resources,
                                 AppState sessionStore,
                                 PackageChecker packageChecker) {
        this.resources = resources;
        this.sessionStore = sessionStore;
        this.packageChecker = packageChecker;
        this.chatClient = createChatClient();
        this.messages = new ArrayList<>();
    }

    /**
     * Restarts the background chat service with fresh arguments instead of polling on this thread;
     * rate is handed to the service unchanged.
     */
    private void pollMessages(int rate, boolean inBackground) {
        if (chatClient == null) {
            chatClient = createChatClient();
        }

        view.restartChatService(buildPollArguments(rate, inBackground));
    }

    /**
     * Ignores null or empty batches. The list is only appended when the last message id is higher
     * than lastMessageId, so a batch that repeats already shown messages is dropped whole.
     */
    void onMessagesLoaded(LiveChatMessages fetchedMessages) {
        if (fetchedMessages == null || fetchedMessages.getLiveChatMessages().size() == 0) {
            return;
        }

        List<LiveChatMessage> fetchedChatMessages = fetchedMessages.getLiveChatMessages();

        // Agent details and chat-closed handling run on every non-empty batch, even one that is
        // then dropped as old.
        notifyAgentDetails(fetchedChatMessages);
        dispatchMessages(fetchedChatMessages);

        // Assumes the batch is in ascending id order, so the last entry holds the newest id.
        int newLastMessageId = fetchedChatMessages.get(fetchedChatMessages.size() - 1).getMessageId();

        // Example: with lastMessageId 12, a batch ending at id 15 is added whole, including any
        // ids at or below 12 in it. A batch ending at 12 or lower adds nothing.
        if (newLastMessageId > lastMessageId) {
            this.lastMessageId = newLastMessageId;
            // The batch goes into the saved list and the view together, so restored state matches
            // the screen.
            messages.addAll(fetchedChatMessages);
            view.addMessages(fetchedChatMessages);
        }
    }

    /**
     * On a successful close, the stored session id is cleared and one more fetch picks up the
     * final messages.
     */
    void onStatusLoaded(LiveChatStatus responseStatus) {
        // A failed close changes nothing, so the stored session id stays and pauseChat would still
        // poll.
        if (responseStatus.isSucceed()) {
            sessionStore.withLiveChatSessionId(null);
            view.showChatClosedNotice();
            // The fetch uses lastMessageId as the since point and passes false for inBackground.
            fetchMessages(lastMessageId, false);
        }
    }

    /**
     * Packs everything the chat service needs into one Bundle. A new MessageReceiver is made on
     * each call, and its results come back to this presenter through onResult.
     */
    private Bundle buildPollArguments(int rate, boolean inBackground) {
        MessageReceiver messageReceiver = new MessageReceiver();
        messageReceiver.setListener(this);

        Bundle arguments = new Bundle();
        arguments.putParcelable("messageReceiverArgument", messageReceiver);
        arguments.putString("liveChatHost", resources.getString(R.string.live_chat_host));
        arguments.putString("visitorIdArgument", visitorId);
        arguments.putString("sessionIdArgument", secureSessionId);
        arguments.putInt("rateArgument", rate);
        arguments.putBoolean("chatInBackgroundArgument", inBackground);
        // lastMessageId is only passed for background polling; a foreground poll sends no since
        // point.
        if (inBackground) {
            arguments.putInt("lastMessageIdArgument", lastMessageId);
        }

        return arguments;
    }

    private void sendToChat(String message) {
        if (chatClient == null) {
            chatClient = createChatClient();
        }

        chatClient.sendMessage(
                visitorId,
                message,
                secureSessionId,
                new LiveChatStatusListener(this)
        );
    }

    /**
     * Only the first agent_details message in a batch sets the welcome message.
     */
    private void notifyAgentDetails(List<LiveChatMessage> fetchedChatMessages) {
        for (LiveChatMessage chatMessage : fetchedChatMessages) {
            if (chatMessage.getType().equals("agent_details")) {
                view.setWelcomeMessage(chatMessage);
                break;
            }
        }
    }

    void onStatusLoadedAfterLoggingIn(LiveChatStatus status) {
        if (status.isSucceed()) {
            view.onMessageSent();
            fetchMessages(lastMessageId, false);
        }
    }

    private void handleError(Bundle errorData) {
        // Only errors that carry text under errorData reach the user. A null bundle or missing
        // text is dropped silently.
        if (errorData == null) {
            return;
        }

        String error = errorData.getString("errorData");
        if (error != null) {
            view.showErrorToast(error);
        }
    }

    @Override
    public void closeChat() {
        if (chatClient == null) {
            chatClient = createChatClient();
        }
        chatClient.closeChat(visitorId, secureSessionId, new LiveChatStatusCallback(this));
    }

    protected LiveChatClient createChatClient() {
        // Every client is built with the live chat host, the same host buildPollArguments sends to
        // the service.
        return new LiveChatClient(
                resources.getString(R.string.live_chat_host));
    }

    /**
     * 200 carries messages, 422 means the chat has ended, and any other code is treated as an
     * error whose text may be in the bundle.
     */
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case 200:
                handleMessagesResponse(resultData);
                break;
            case 422:
                // For 422 only the view's ended state is shown; no fetch or session clearing
                // happens here.
                view.showChatEndedState();
                break;
            default:
                handleError(resultData);
        }
    }


    /**
     * On success, a secured session id is only stored when it is non-empty, so an empty one keeps
     * any earlier id. Any non-200 status clears the stored session.
     */
    void onSessionStarted(int status, LiveChatSession response) {
        if (status == 200) {
            // Resets the started flag so resumeChat no longer shows the placeholder.
            chatStarted = false;
            view.onChatStarted();

            // getSecuredSessionId must not return null, because isEmpty is called on it.
            if (!response.getSecuredSessionId().isEmpty()) {
                this.secureSessionId = response.getSecuredSessionId();
                sessionStore.withLiveChatSessionId(secureSessionId);
            }

            // Foreground polling begins only after a successful start, so a failed start never
            // polls.
            scheduleNextPoll();
        } else {
            // Only the stored id is cleared. The secureSessionId field keeps any earlier value, so
            // sendMessage can still use it.
            sessionStore.withLiveChatSessionId(null);
            view.showPlaceholder();
        }
    }

    @Override
    public void startChat(Bundle bundle) {
        // Restores state saved by saveChatState; a null bundle keeps the fresh empty list.
        if (bundle == null) {
            return;
        }

        // This replaces the list made in the constructor. It has to run before showData, so that
        // restoreLastMessageId sees the restored list and passes it to the view. chatStarted falls
        // back to false when its key is missing.
        messages = bundle.getParcelableArrayList("receivedMessagesArgument");
        chatStarted = bundle.getBoolean("triedToStartChatArguments", false);
    }

    /**
     * A null messageId fetches all pending messages; a number fetches only those after it.
     */
    void fetchMessages(Integer messageId, boolean inBackground) {
        if (chatClient == null) {
            chatClient = createChatClient();
        }

        chatClient.fetchMessages(
                visitorId,
                secureSessionId,
                messageId,
                new LiveChatMessagesCallback(this, inBackground)
        );
    }

    @Override
    public void onResolved(String url) {
        // Without a package the view gets false and only the URL under apiHostArgument. The
        // two-argument form below adds the package name and passes true.
        Bundle controller = new Bundle();
        controller.putString("apiHostArgument", url);
        view.openLink(false, controller);
    }

    @Override
    public void onResolved(String url, String pkg) {
        Bundle controller = new Bundle();
        controller.putString("apiHostArgument", url);
        controller.putString("packageNameArgument", pkg);
        view.openLink(true, controller);
    }

    /**
     * The Disposable from subscribe is not kept. Because no scheduler is given, fromIterable emits
     * on the calling thread, so both passes finish before this method returns.
     */
    @SuppressLint("CheckResult")
    void dispatchMessages(List<LiveChatMessage> messages) {

        // For each chat_closed message: a visitor one closes the chat in the view, any other marks
        // the agent as having left.
        Observable.fromIterable(messages)
                .filter((Predicate<LiveChatMessage>) LiveChatMessage -> LiveChatMessage.getType()
                        .equals("chat_closed"))
                .subscribe((Consumer<LiveChatMessage>) liveChatMessage -> {
                    if (liveChatMessage.getUserType().equals("visitor")) {
                        view.onChatClosed(liveChatMessage);
                    } else {
                        view.setAgentLeftMessage(liveChatMessage);
                    }
                });


        // Filters the same list a second time just to learn whether any chat_closed message came
        // in.
        List<LiveChatMessage> fetchedClosedChats = Observable.fromIterable(messages)
                .filter((Predicate<LiveChatMessage>) liveChatMessage -> liveChatMessage.getType()
                        .equals("chat_closed"))
                .toList()
                .blockingGet();

        // Example: in a batch of three messages with one chat_closed from an agent, the agent-left
        // message is set first. Then the stored session is cleared and the closed notice shown,
        // while secureSessionId itself stays set.
        if (fetchedClosedChats.size() > 0) {
            sessionStore.withLiveChatSessionId(null);
            view.showChatClosedNotice();
        }
    }

    /**
     * Reads the visitor and session ids from the store on every attach, then shows any restored
     * messages.
     */
    @Override
    public void showData(LiveChatView view) {
        this.view = view;

        this.visitorId = sessionStore.getAppUniqueId();
        this.secureSessionId = sessionStore.getLiveChatSessionId();

        restoreLastMessageId();
    }

    @Override
    public void onInvalid() {
        // no-op
    }

    /**
     * Foreground polling every 5000 units; pauseChat uses 15000 in the background.
     */
    public void scheduleNextPoll() {
        pollMessages(5000, false);
    }

    @Override
    public void saveChatState(Bundle outState) {
        // These keys match the ones startChat reads back.
        outState.putBoolean("triedToStartChatArguments", chatStarted);
        outState.putParcelableArrayList("receivedMessagesArgument", messages);
    }

    /**
     * Relies on messages being non-null; a bundle restored in startChat without the list key would
     * break this.
     */
    void restoreLastMessageId() {

        int amountOfMessages = messages.size();
        if (amountOfMessages > 0) {
            // Uses the same rule as onMessagesLoaded, where the last entry is the newest. With an
            // empty list lastMessageId keeps its current value.
            this.lastMessageId = messages.get(messages.size() - 1).getMessageId();
            view.setMessages(messages);
        }
    }

    void handleMessagesResponse(Bundle resultData) {
        if (resultData == null) {
            return;
        }

        // getParcelable returns null when the key is missing, and onMessagesLoaded ignores null.
        onMessagesLoaded(resultData.getParcelable("messagesData"));
    }

    /**
     * Sending needs a secured session id from an earlier start or the store; without one only an
     * error is shown.
     */
    @Override
    public void sendMessage(String message) {
        if (secureSessionId == null || secureSessionId.isEmpty()) {
            view.onError(R.string.live_chat_send_message_error);
        } else {
            sendToChat(message);
        }
    }

    @Override
    public void loadMessages() {
        resumeChat();
    }

    /**
     * Sets chatStarted before the request returns, so a save during the request records that a
     * start was tried.
     */
    @Override
    public void sendWelcomeMessage(String message) {
        chatStarted = true;

        if (chatClient == null) {
            chatClient = createChatClient();
        }

        chatClient.startChat(
                visitorId,
                message,
                "Bob",
                new LiveChatSessionCallback(this)
        );
    }

    /**
     * A logged-off user sees the login state. With a stored session, the messages after the last
     * one shown (all of them on a new screen) are fetched in the background; otherwise the begin
     * button is shown.
     */
    @Override
    public void resumeChat() {
        // A null access token wins over any stored session: then there is no fetch and no
        // placeholder.
        if (sessionStore.getAccessToken() == null) {
            view.showLoggedOff();
        } else {
            if (secureSessionId != null) {
                view.showErrorDialog(sessionStore.getActiveTickets());
                // Example: with messages restored up to id 40, only messages after 40 are
                // requested. The true flag goes to LiveChatMessagesCallback as the background
                // mode.
                fetchMessages(lastMessageId, true);
            } else {
                view.showBeginChatButton();
            }

            // The placeholder shows in either branch while a start is pending, or if one was
            // pending when state was saved.
            if (chatStarted) {
                view.showPlaceholder();
            }
        }

    }

    /**
     * Switches to slower background polling, but only while a session id is stored.
     */
    @Override
    public void pauseChat() {
        // Reads the stored id, not the field, so a session cleared by a close or a failed start
        // stops background polling even while secureSessionId is still set.
        String sessionId = sessionStore.getLiveChatSessionId();
        if ((sessionId != null) && (!sessionId.isEmpty())) {
            pollMessages(15000, true);
        }
    }

    @Override
    public void refreshSession() {
        resumeChat();
    }

    /**
     * Builds the auth URL for the chat flow and hands it to the package checker, which reports
     * back to this presenter.
     */
    @Override
    public void login() {
        String redirectUrl = KidAuth.buildAuthUrl(resources, sessionStore, "chat");

        packageChecker.setPackageName(
                resources.getString(R.string.api_host)
        );
        // The listener is set before check, so the result reaches onResolved on this presenter.
        packageChecker.setListener(this);
        packageChecker.check(redirectUrl);
    }
}
