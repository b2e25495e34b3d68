/*
 * Holds a chat agent's avatar, job title and name, filled by Gson from the JSON keys named in the
 * annotations, and lets the object pass between Android components as a Parcelable.
 */
package net.landavo.scenes.contact.livechat.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveChatAgent implements Parcelable {

	public static final Creator<LiveChatAgent> CREATOR = new Creator<LiveChatAgent>() {
		@Override
		public LiveChatAgent createFromParcel(Parcel parcel) {
			return new LiveChatAgent(parcel);
		}

		@Override
		public LiveChatAgent[] newArray(int i) {
			return new LiveChatAgent[i];
		}
	};
	@SerializedName("avatar")
	private String avatar;
	@SerializedName("job_title")
	private String jobTitle;
	@SerializedName("name")
	private String name;

	public LiveChatAgent() {
	}

	protected LiveChatAgent(Parcel parcel) {
		avatar = parcel.readString();
		jobTitle = parcel.readString();
		name = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Writes avatar, job title, then name; the parcel constructor reads them back in that same
	 * order, so both sides must change together.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(avatar);
		parcel.writeString(jobTitle);
		parcel.writeString(name);
	}
}
