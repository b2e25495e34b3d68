/*
 * Wraps the list of chat messages that Gson reads from the JSON "events" array, and parcels the
 * list so a whole batch can be sent in one Bundle.
 */
package net.landavo.scenes.contact.livechat.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveChatMessages implements Parcelable {

	public static final Creator<LiveChatMessages> CREATOR = new Creator<LiveChatMessages>() {
		@Override
		public LiveChatMessages createFromParcel(Parcel parcel) {
			return new LiveChatMessages(parcel);
		}

		@Override
		public LiveChatMessages[] newArray(int i) {
			return new LiveChatMessages[i];
		}
	};
	@SerializedName("events")
	private List<LiveChatMessage> liveChatMessages;

	public LiveChatMessages() {
	}

	/**
	 * createTypedArrayList rebuilds each element with LiveChatMessage.CREATOR, which matches
	 * writeTypedList in writeToParcel.
	 */
	protected LiveChatMessages(Parcel parcel) {
		liveChatMessages = parcel.createTypedArrayList(LiveChatMessage.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Stays null when the default constructor is used without setLiveChatMessages, or when the
	 * JSON has no "events" key.
	 */
	public List<LiveChatMessage> getLiveChatMessages() {
		return liveChatMessages;
	}

	public void setLiveChatMessages(List<LiveChatMessage> liveChatMessages) {
		this.liveChatMessages = liveChatMessages;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeTypedList(liveChatMessages);
	}
}
