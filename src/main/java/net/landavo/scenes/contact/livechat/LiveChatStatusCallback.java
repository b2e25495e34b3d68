/*
 * Passes a chat status response to the presenter's onStatusLoaded and reports failures by type. It
 * differs from LiveChatStatusListener only in which presenter method handles success.
 */
package net.landavo.scenes.contact.livechat;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.contact.livechat.network.models.LiveChatStatus;

class LiveChatStatusCallback implements ResponseListener<LiveChatStatus> {
  final LiveChatPresenterImpl presenter;

  LiveChatStatusCallback(LiveChatPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(int httpCode, LiveChatStatus result) {
    presenter.onStatusLoaded(result);
  }

  @Override
  public void onError(String error, ErrorType type, int httpCode) {
    // Unexpected and network errors show fixed resource messages, and NORMAL errors show the
    // server-provided text.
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
