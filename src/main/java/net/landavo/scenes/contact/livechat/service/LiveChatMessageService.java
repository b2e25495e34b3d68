/*
 * Polls the chat server for new messages on a Timer as a started Android service. onStartCommand
 * reads its settings from the intent extras and schedules a PollingTask, whose ticks fetch every
 * message after lastMessageId and pass the reply to a MessagesCallback. That callback reads the
 * package-visible timer, inBackground and messageReceiver fields, forwards the results, and calls
 * back here to update the id and post notifications.
 */
package net.landavo.scenes.contact.livechat.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.List;
import java.util.Timer;

import net.landavo.R;
import net.landavo.scenes.contact.livechat.api.LiveChatClient;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessage;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessages;
import net.landavo.scenes.main.MainActivity;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.bases.basebottom.NotificationHelper;

public class LiveChatMessageService extends Service implements PollingTask.PollListener {

	ResultReceiver messageReceiver;
	private String chatHost;
	private String visitorId;
	private String sessionId;
	private int rate;
	Timer timer;
	boolean inBackground;
	private static final String TAG = LiveChatMessageService.class.getSimpleName();
	private Integer lastMessageId = null;

	public LiveChatMessageService() {
	}

	/**
	 * A null bundle leaves every field as it was. lastMessageId is overwritten only when the key
	 * is present, so a restart without it keeps the id from earlier polls.
	 */
	private void readArguments(Bundle arguments) {
		if (arguments == null) {
			return;
		}

		messageReceiver = arguments.getParcelable("messageReceiverArgument");
		chatHost = arguments.getString("liveChatHost");
		visitorId = arguments.getString("visitorIdArgument");
		sessionId = arguments.getString("sessionIdArgument");
		rate = arguments.getInt("rateArgument");
		inBackground = arguments.getBoolean("chatInBackgroundArgument", false);

		if (arguments.containsKey("lastMessageIdArgument")) {
			lastMessageId = arguments.getInt("lastMessageIdArgument");
		}
	}

	/**
	 * Skips empty text and visitor messages, so only agent text is shown; the user type must be
	 * non-null. Every notification uses id 121, so a newer one replaces the older one.
	 */
	private void showAgentNotification(LiveChatMessage message) {
		String text = message.getMessage();

		if (text == null || text.isEmpty() || message.getUserType().equals("visitor")) {
			return;
		}

		NotificationCompat.Builder builder = createNotificationBuilder();
		builder.setSmallIcon(R.drawable.dot_indicator);
		builder.setContentTitle(getResources().getString(R.string.notification_content_title))
				.setContentText(message.getMessage())
				.setAutoCancel(true)
				.setVibrate(new long[]{1000, 500, 1000, 500})
				.setContentIntent(createOpenChatIntent());

		NotificationManager manager = getNotificationManager();
		if (manager != null) {
			manager.notify(121, builder.build());
		}
	}

	/**
	 * Only the newest message in the batch becomes a text notification, for example the third of
	 * three. alertAgentMessages then fires one alert for each non-visitor message in the whole
	 * list.
	 */
	void notifyNewMessages(LiveChatMessages liveChatMessages) {
		if (liveChatMessages == null || liveChatMessages.getLiveChatMessages().size() == 0) {
			return;
		}

		List<LiveChatMessage> messages = liveChatMessages.getLiveChatMessages();
		showAgentNotification(messages.get(messages.size() - 1));
		alertAgentMessages(messages);
	}

	/**
	 * Keeps the previous id when the batch is empty, so the next fetch still starts after the last
	 * message seen.
	 */
	final void updateLastMessageId(LiveChatMessages messages) {
		if (messages == null) {
			return;
		}

		List<LiveChatMessage> allMessages = messages.getLiveChatMessages();
		int size = allMessages.size();
		if (size > 0) {
			LiveChatMessage lastMessage = allMessages.get(size - 1);
			lastMessageId = lastMessage.getMessageId();
		}
	}

	private void requestMessages() {
		createApi().fetchMessages(visitorId, sessionId, lastMessageId, new MessagesCallback(this));
	}

	private PendingIntent createOpenChatIntent() {
		Intent selectViewIntent = new Intent(this, MainActivity.class);
		selectViewIntent.putExtra("viewToOpenArgument", BottomTab.CHAT.getValue());
		selectViewIntent.putExtra("is_action_flag", true);

		String action = "Open intent for determined position";
		selectViewIntent.setAction(action);

		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the notification carries
		// these extras and opens the chat tab.
		return PendingIntent.getActivity(this, 0, selectViewIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	@Override
	public void onTick() {
		requestMessages();
	}

	protected void alertAgentMessages(List<LiveChatMessage> messages) {
		if (messages == null) {
			return;
		}

		for (LiveChatMessage message : messages) {
			if (message.getUserType().equals("visitor")) {
				continue;
			}

			NotificationHelper.sendNotification(this, 615);
		}
	}

	/**
	 * These protected factories build the client, the notification builder, the manager and the
	 * timer, so a subclass can replace them. If createTimer returns null, onStartCommand schedules
	 * nothing.
	 */
	protected LiveChatClient createApi() {
		return new LiveChatClient(chatHost);
	}

	protected NotificationCompat.Builder createNotificationBuilder() {
		return new NotificationCompat.Builder(this, "Landavo Chat");
	}

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	protected Timer createTimer() {
		return new Timer();
	}

	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "Task bind");
		return null;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "Task destroyed");
		if (timer != null) {
			timer.cancel();
		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "Task started");
		if (intent == null) {
			return START_NOT_STICKY;
		}

		readArguments(intent.getExtras());
		// Each start call makes a new Timer, after cancelling any earlier one.
		if (timer != null) {
			timer.cancel();
		}
		timer = createTimer();
		PollingTask task = new PollingTask();
		task.withListener(this);

		if (timer != null) {
			// A delay of 0 polls at once, then every rate milliseconds. rate is 0 when the extra
			// is missing, and Timer.schedule rejects a period that is not positive.
			timer.schedule(task, 0, rate);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		Log.i(TAG, "Task removed");
		// Stops the service when the app's task is removed, and onDestroy then cancels the timer.
		stopSelf();
		super.onTaskRemoved(rootIntent);
	}
}
