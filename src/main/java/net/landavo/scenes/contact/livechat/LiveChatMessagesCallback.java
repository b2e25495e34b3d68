/*
 * Handles the result of a messages request. On HTTP 200 it hands the messages to the presenter,
 * and on 422 it switches the view to the ended-chat state. With pollAfterStart set, a 200 or a
 * network failure also marks the chat started and schedules the next poll, so polling keeps going
 * through connection errors.
 */
package net.landavo.scenes.contact.livechat;

import java.net.HttpURLConnection;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;

class LiveChatMessagesCallback implements ResponseListener<LiveChatMessages> {
  final LiveChatPresenterImpl presenter;

  final boolean pollAfterStart;

  LiveChatMessagesCallback(LiveChatPresenterImpl presenter, boolean pollAfterStart) {
    this.presenter = presenter;
    this.pollAfterStart = pollAfterStart;
  }

  @Override
  public void onSuccess(int httpCode, LiveChatMessages result) {
    // Success codes other than 200 and 422 are ignored.
    switch(httpCode) {
      case HttpURLConnection.HTTP_OK:
        presenter.onMessagesLoaded(result);
        if (pollAfterStart) {
          presenter.view.onChatStarted();
          presenter.scheduleNextPoll();
        }
        break;
      case 422:
        presenter.view.showChatEndedState();
        break;
    }
  }

  @Override
  public void onError(String error, ErrorType type, int httpCode) {
    // Only NETWORK_CONNECTION can continue polling. Unexpected and normal errors just report and
    // stop there.
    switch(type) {
      case UNEXPECTED_ERROR:
        presenter.view.onError(R.string.unexpected_error);
        break;
      case NORMAL:
        presenter.view.showErrorToast(error);
        break;
      case NETWORK_CONNECTION:
        presenter.view.onError(R.string.network_connection_error);
        if (pollAfterStart) {
          presenter.view.onChatStarted();
          presenter.scheduleNextPoll();
        }
        break;
    }
  }
}
