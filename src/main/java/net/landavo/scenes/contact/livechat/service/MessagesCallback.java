/*
 * Handles each fetch reply for the service. On success it updates the last message id, triggers
 * notifications in background mode, and forwards the body in a Bundle to the service's receiver.
 * Only NORMAL errors reach the receiver, and they are sent with result code 0.
 */
package net.landavo.scenes.contact.livechat.service;

import android.os.Bundle;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;

class MessagesCallback implements ResponseListener<LiveChatMessages> {

	final LiveChatMessageService service;

	MessagesCallback(LiveChatMessageService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(int code, LiveChatMessages body) {
		// Polling stops on HTTP 422
		if (code == 422 && service.timer != null) {
			service.timer.cancel();
			service.stopSelf();
		}

		service.updateLastMessageId(body);

		Bundle data = new Bundle();
		data.putParcelable("messagesData", body);

		if (service.inBackground) {
			service.notifyNewMessages(body);
		}

		service.messageReceiver.send(code, data);
	}

	@Override
	public void onError(String errorMessage, ErrorType errorType, int code) {
		switch (errorType) {
			case NORMAL:
				Bundle errorData = new Bundle();
				errorData.putString("errorData", errorMessage);
				service.messageReceiver.send(0, errorData);
				break;
			default:
				break;
		}
	}
}
