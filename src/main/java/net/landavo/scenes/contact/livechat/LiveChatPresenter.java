/*
 * Defines the operations the live chat fragment calls on its presenter, from starting and resuming
 * the chat to sending, closing, saving state and logging in.
 */
package net.landavo.scenes.contact.livechat;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface LiveChatPresenter extends BaseView<LiveChatView> {

    void startChat(Bundle data);

    void sendMessage(String message);

    void sendWelcomeMessage(String message);

    void loadMessages();

    void closeChat();

    void saveChatState(Bundle data);

    void resumeChat();

    void pauseChat();

    void refreshSession();

    void login();
}
