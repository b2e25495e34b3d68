/*
 * Lists the screen operations the presenter can call. The message-setting methods write localized
 * text into a message object the presenter supplies. The fragment implements them and chooses
 * UI-thread handling only for the two error toasts.
 */
package net.landavo.scenes.contact.livechat;

import android.os.Bundle;

import java.util.List;

import net.landavo.scenes.contact.livechat.network.models.LiveChatMessage;

public interface LiveChatView {

    void showPlaceholder();

    void showChatEndedState();

    void onChatStarted();

    void onMessageSent();

    void showChatClosedNotice();

    void showBeginChatButton();

    void restartChatService(Bundle data);

    /**
     * These three mutate the passed message instead of returning text.
     */
    void setWelcomeMessage(LiveChatMessage message);

    void setAgentLeftMessage(LiveChatMessage message);

    void onChatClosed(LiveChatMessage message);

    void openLink(boolean useCustomTabs, Bundle data);

    void showErrorDialog(int resId);

    void showErrorToast(String message);

    void onError(int messageResId);

    void setMessages(List<LiveChatMessage> messages);

    void addMessages(List<LiveChatMessage> messages);

    void showLoggedOff();
}
