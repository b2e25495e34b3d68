/*
 * Models one chat event as Gson maps it from JSON: the sending agent, a numeric id, the text, an
 * integer timestamp, the user type and the event type. The two constructors build messages locally
 * without an agent, and the shorter one leaves the id at 0. It is Parcelable so that whole lists
 * of messages can travel inside a Bundle.
 */
package net.landavo.scenes.contact.livechat.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveChatMessage implements Parcelable {

	public static final Creator<LiveChatMessage> CREATOR = new Creator<LiveChatMessage>() {
		@Override
		public LiveChatMessage createFromParcel(Parcel parcel) {
			return new LiveChatMessage(parcel);
		}

		@Override
		public LiveChatMessage[] newArray(int i) {
			return new LiveChatMessage[i];
		}
	};
	@SerializedName("agent")
	private LiveChatAgent liveChatAgent;
	@SerializedName("message_id")
	private int messageId;
	@SerializedName("text")
	private String message;
	@SerializedName("timestamp")
	private int timestamp;
	@SerializedName("user_type")
	private String userType;
	@SerializedName("type")
	private String type;

	public LiveChatMessage(String message, int timestamp, String userType, String type) {
		this.message = message;
		this.timestamp = timestamp;
		this.userType = userType;
		this.type = type;
	}

	public LiveChatMessage(int messageId, String message, int timestamp, String userType, String type) {
		this.messageId = messageId;
		this.message = message;
		this.timestamp = timestamp;
		this.userType = userType;
		this.type = type;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them: agent, id, text, timestamp,
	 * type, user type. The agent is read with LiveChatAgent's class loader, and a null agent
	 * written out comes back as null.
	 */
	protected LiveChatMessage(Parcel parcel) {
		liveChatAgent = parcel.readParcelable(LiveChatAgent.class.getClassLoader());
		messageId = parcel.readInt();
		message = parcel.readString();
		timestamp = parcel.readInt();
		type = parcel.readString();
		userType = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public LiveChatAgent getLiveChatAgent() {
		return liveChatAgent;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * This is the only setter, so the text is the one field that can change after construction.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public int getMessageId() {
		return messageId;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getType() {
		return type;
	}

	public String getUserType() {
		return userType;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(liveChatAgent, flags);
		parcel.writeInt(messageId);
		parcel.writeString(message);
		parcel.writeInt(timestamp);
		parcel.writeString(type);
		parcel.writeString(userType);
	}
}
