/*
 * Passes results sent by the polling service on to the ResultListener that is set. With no handler
 * given to super, results are delivered straight from send, and they are dropped while no listener
 * is set.
 */
package net.landavo.scenes.contact.livechat.service;

import android.os.Bundle;
import android.os.ResultReceiver;

public class MessageReceiver extends ResultReceiver {

	private ResultListener listener;

	public MessageReceiver() {
		super(null);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if (listener == null) {
			return;
		}

		listener.onResult(resultCode, resultData);
	}

	public interface ResultListener {
		void onResult(int resultCode, Bundle resultData);
	}
}
