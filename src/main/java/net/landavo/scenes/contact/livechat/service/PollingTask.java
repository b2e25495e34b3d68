/*
 * A timer task that calls its listener's onTick on each run, which the service uses to start a
 * fetch. Without a listener, a run only logs.
 */
package net.landavo.scenes.contact.livechat.service;

import android.util.Log;

import java.util.TimerTask;

class PollingTask extends TimerTask {

	private static final String TAG = "d";
	private PollListener listener;

	PollingTask() {
	}

	PollingTask withListener(PollListener listener) {
		this.listener = listener;

		return this;
	}

	@Override
	public void run() {
		Log.i(TAG, "Task ran");
		if (listener == null) {
			return;
		}

		listener.onTick();
	}

	public interface PollListener {
		void onTick();
	}
}
