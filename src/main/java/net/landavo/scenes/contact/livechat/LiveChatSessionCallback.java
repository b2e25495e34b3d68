/*
 * Handles the response to a session request. Any success resets the presenter's last message id
 * and passes the code and session on, while each error type gets its own user-facing message.
 */
package net.landavo.scenes.contact.livechat;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.contact.livechat.network.models.LiveChatSession;

class LiveChatSessionCallback implements ResponseListener<LiveChatSession> {
  final LiveChatPresenterImpl presenter;

  LiveChatSessionCallback(LiveChatPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(int httpCode, LiveChatSession result) {
    // Reset before onSessionStarted, so handling the new session does not carry over the previous
    // session's message id.
    presenter.lastMessageId = 0;
    // The HTTP code is forwarded unchecked, so onSessionStarted decides what each code means.
    presenter.onSessionStarted(httpCode, result);
  }

  @Override
  public void onError(String error, ErrorType type, int httpCode) {
    switch(type) {
      case UNEXPECTED_ERROR:
        presenter.view.onError(R.string.unexpected_error);
        break;
      case NORMAL:
        presenter.view.showErrorToast(error);
        break;
      case NETWORK_CONNECTION:
        presenter.view.onError(R.string.network_connection_error);
        break;
    }
  }
}
