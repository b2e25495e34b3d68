/*
 * Runs the live chat screen. User input becomes calls on LiveChatPresenter, and the fragment
 * implements LiveChatView so the presenter can drive the message list, input area, begin-chat
 * button, logged-off panel and options menu. The lifecycle sets the call order: the login receiver
 * is registered after presenter init and removed in onDestroy, onViewCreated starts the chat
 * before building the list, onResume attaches the view and resumes, and onPause stops the message
 * service and pauses the presenter. The chatStarted flag is shared between the view callbacks and
 * the menu.
 */
package net.landavo.scenes.contact.livechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.browser.PackageChecker;
import net.landavo.scenes.contact.livechat.adapter.LiveChatAdapter;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessage;
import net.landavo.scenes.contact.livechat.service.LiveChatMessageService;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.AnalyticsFragment;
import net.landavo.utils.bases.basebottom.NotificationHelper;
import net.landavo.utils.events.EventBus;
import net.landavo.utils.events.model.NavigationEvent;

public class LiveChatFragment extends AnalyticsFragment<LiveChatPresenter> implements LiveChatView, LoginReceiver.Listener {

    /* Views and Variables */

    protected RecyclerView liveChatRecyclerView;

    protected EditText messageBoxEditText;

    protected View messageSendBtn;

    protected TextView placeholderView;

    protected View messageBoxContainer;

    protected TextView beginChatBtn;

    protected ViewGroup loggedOffView;

    protected View loginButton;

    /**
     * Created in setupChatList, so addMessages and setMessages depend on onViewCreated having run.
     */
    private LiveChatAdapter chatAdapter;

    /**
     * Set only through setChatActive. It decides whether the close-chat menu item is shown.
     */
    private boolean chatStarted;

    /**
     * Kept so onDestroy can unregister the same instance it registered.
     */
    private LoginReceiver loginReceiver;

    /**
     * Listens for local broadcasts with the login action and routes them to onLoginSuccess,
     * onLogout and onLoginError. Registration happens once per presenter init and is undone in
     * onDestroy.
     */
    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
        loginReceiver = new LoginReceiver(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, new IntentFilter("net.landavo.LOGIN_ACTION"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // Runs before setupChatList, so the presenter gets any saved chat state before the adapter
        // exists.
        presenter.startChat(savedInstanceState);

        setupChatList();
    }

    private void setupChatList() {
        Activity activity = getActivity();

        chatAdapter = new LiveChatAdapter(activity);
        liveChatRecyclerView.setAdapter(chatAdapter);

        liveChatRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The view is attached before resumeChat so that callbacks caused by
        // resuming have a view to reach.
        presenter.showData(this);
        presenter.resumeChat();
    }

    @Override
    public void onPause() {
        // The service is stopped before the presenter pauses, so no service keeps running while
        // the screen is hidden. onResume restarts nothing directly and leaves that to the
        // presenter.
        stopChatService();
        presenter.pauseChat();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its chat state into outState before super saves, and startChat
        // reads it back in onViewCreated.
        presenter.saveChatState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        // Skipped if the fragment is already detached or the receiver was never created.
        if (activity != null && loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    // FRAGMENT MENU

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Reruns whenever setChatActive invalidates the menu. The close item shows only while
        // chatStarted is true.
        MenuItem closeChatItem = menu.findItem(R.id.menu_close_chat);
        closeChatItem.setVisible(chatStarted);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves the menu holding only the live chat items from this inflation.
        menu.clear();
        inflater.inflate(R.menu.menu_live_chat, menu);
        super.onCreateOptionsMenu(menu, inflater);
        tintMenuIcons(menu, R.color.darkGrayTextColor);
    }

    /**
     * The close item opens a confirmation dialog, and every selection, including that one, still
     * returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_close_chat) {
            showCloseChatDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recolors every menu icon with SRC_IN, which keeps each icon's alpha shape and replaces its
     * color. It returns silently when detached.
     */
    private void tintMenuIcons(Menu menu, int colorRes) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorRes);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        final int size = menu.size();
        for (int i = 0; i < size; ++i) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate gives this drawable its own state, so the filter does not tint other
                // users of the same icon resource.
                icon.mutate();
                icon.setColorFilter(filter);
            }
        }
    }

    // VIEW ACTION HANDLERS

    public void onMessageBoxTextChanged(CharSequence newText) {
        // Only logs the text and changes no state.
        Log.d("LiveChatFragment", "onMessageBoxTextChanged: " + newText.toString());
    }

    /**
     * Posts a NavigationEvent on each touch of the message box.
     */
    public boolean onMessageBoxTouched() {
        EventBus.getInstance().post(new NavigationEvent(false));
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement.
        return false;
    }

    public void onMessageSendAction() {
        String message = messageBoxEditText.getText().toString();
        // Whitespace-only input such as "   " trims to empty and is rejected with a toast.
        // Otherwise the untrimmed text is sent, and the box is cleared only later, in
        // onMessageSent.
        if (message.trim().isEmpty()) {
            showToast("Field cannot be empty");
            return;
        }

        presenter.sendMessage(message);
    }

    /**
     * Passes the localized welcome text to the presenter, which starts the chat with it.
     */
    public void onBeginChat() {
        presenter.sendWelcomeMessage(getResources().getString(R.string.live_chat_welcome_message));
    }

    void onLoginButtonClicked() {
        presenter.login();
    }

    /**
     * Confirming calls presenter.closeChat, while the negative button or a back press only closes
     * the dialog.
     */
    private void showCloseChatDialog() {
        new AlertDialog.Builder(getActivity(), R.style.CustomDialog)
                .setTitle(R.string.live_chat_close_chat_dialog_title)
                .setMessage(R.string.live_chat_close_chat_dialog_content)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_positive_action, (dialog, which) -> presenter.closeChat())
                .setNegativeButton(R.string.dialog_negative_action, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    // VIEW CALLBACKS

    @Override
    public void showPlaceholder() {
        // Clears the active flag, which refreshes the menu, and shows the placeholder text.
        setChatActive(false);
        placeholderView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the screen to the not-chatting layout (input hidden, begin button shown) and stops
     * the message service. showChatClosedNotice does exactly the same.
     */
    @Override
    public void showChatEndedState() {
        setChatActive(false);
        messageBoxContainer.setVisibility(View.GONE);
        beginChatBtn.setVisibility(View.VISIBLE);

        stopChatService();
    }

    /**
     * Logs the start event, marks the chat active so the close item appears, shows the input area
     * and hides the begin button and placeholder.
     */
    @Override
    public void onChatStarted() {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.LIVECHAT_CHAT_STARTED);
        setChatActive(true);
        messageBoxContainer.setVisibility(View.VISIBLE);
        beginChatBtn.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void onMessageSent() {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.LIVECHAT_MESSAGE_SENT);
        // The box is cleared only after the presenter reports success, so text survives a failed
        // send.
        messageBoxEditText.setText("");
    }

    /**
     * Fills the given message object in place with the localized close text. The presenter owns
     * the object and shows it.
     */
    @Override
    public void onChatClosed(LiveChatMessage message) {
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.LIVECHAT_CHAT_CLOSED);
        message.setMessage(getResources().getString(R.string.live_chat_close_message));
    }

    @Override
    public void showChatClosedNotice() {
        setChatActive(false);
        messageBoxContainer.setVisibility(View.GONE);
        beginChatBtn.setVisibility(View.VISIBLE);

        stopChatService();
    }

    /**
     * Every change of the flag invalidates the activity menu, so onPrepareOptionsMenu reruns with
     * the new value.
     */
    private void setChatActive(boolean value) {
        chatStarted = value;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showBeginChatButton() {
        beginChatBtn.setVisibility(View.VISIBLE);
    }

    /**
     * setWelcomeMessage and setAgentLeftMessage write localized text into a message object the
     * presenter supplies.
     */
    @Override
    public void setWelcomeMessage(LiveChatMessage message) {
        message.setMessage(getResources().getString(R.string.live_chat_welcome_message));
    }

    @Override
    public void setAgentLeftMessage(LiveChatMessage message) {
        message.setMessage(getResources().getString(R.string.live_chat_agent_left_chat));
    }

    /**
     * Does nothing when detached. Otherwise resId is passed through as the notification value.
     */
    @Override
    public void showErrorDialog(int resId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Type 615 is the chat tab's badge, which is set to the given value.
        NotificationHelper.broadcastNotification(activity, 615, resId);
    }

    /**
     * Stopping first keeps the service from running on with its previous extras. The new start
     * carries data as its intent extras.
     */
    @Override
    public void restartChatService(Bundle data) {
        stopChatService();
        startChatService(data);
    }

    /**
     * Chooses the Custom Tabs screen or the in-app WebView screen, and both receive the same
     * extras from data.
     */
    @Override
    public void openLink(boolean useCustomTabs, Bundle data) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent linkIntent;
        if (useCustomTabs) {
            linkIntent = new Intent(activity, CustomTabsActivity.class);
        } else {
            linkIntent = new Intent(activity, WebViewActivity.class);
        }
        linkIntent.putExtras(data);
        startActivity(linkIntent);
    }

    @Override
    public void onError(int messageResId) {
        if (getActivity() == null) {
            return;
        }
        // The toast is posted to the UI thread, so this callback can be called from any thread.
        // Nothing is shown when the fragment is detached.
        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), messageResId, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showErrorToast(String message) {
        if (getActivity() == null) {
            return;
        }
        getActivity()
                .runOnUiThread(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void addMessages(List<LiveChatMessage> list) {
        chatAdapter.appendMessages(list);
        // Scrolls to the last item: with 5 items in the adapter after appending, it scrolls to
        // position 4.
        liveChatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void setMessages(List<LiveChatMessage> list) {
        // Replaces the whole list, then scrolls to the newest message the same way addMessages
        // does.
        chatAdapter.setMessages(list);
        liveChatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    // LOCAL METHODS

    /**
     * Stops LiveChatMessageService.
     */
    private void stopChatService() {
        Intent liveChatService = new Intent(getActivity(), LiveChatMessageService.class);
        getActivity().stopService(liveChatService);
    }

    /**
     * Starts LiveChatMessageService with the given extras.
     */
    private void startChatService(Bundle data) {
        Intent liveChatService = new Intent(getActivity(), LiveChatMessageService.class);
        liveChatService.putExtras(data);
        getActivity().startService(liveChatService);
    }

    /**
     * Hides the logged-off panel and asks the presenter to refresh its chat session for the new
     * user.
     */
    @Override
    public void onLoginSuccess(KidUserModel user) {
        loggedOffView.setVisibility(View.GONE);
        presenter.refreshSession();
    }

    @Override
    public void onLogout() {
        // On logout the presenter reloads messages, and it may call showLoggedOff in response.
        presenter.loadMessages();
    }

    @Override
    public void onLoginError(String message) {
        // Shows a fixed "Error" toast; the message argument is not displayed.
        showToast("Error");
    }

    @Override
    public void showLoggedOff() {
        loggedOffView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs an attached activity, which supplies the string resources, app state and package
     * manager the presenter uses.
     */
    @Override
    protected LiveChatPresenter createPresenter() {
        ContextWrapper activity = getActivity();
        return new LiveChatPresenterImpl(
                new ResourceStrings(activity),
                new AppState(activity),
                new PackageChecker(activity.getPackageManager())
        );
    }

    /**
     * Returns "LiveChatFragment", the class's simple name.
     */
    protected String selectMainMenuItem() {
        return LiveChatFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.LIVECHAT;
    }
}
