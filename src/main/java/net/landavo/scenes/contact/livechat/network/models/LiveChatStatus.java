/*
 * Holds whether a request succeeded, taken from the JSON "success" field or set through the
 * constructor.
 */
package net.landavo.scenes.contact.livechat.network.models;

import com.google.gson.annotations.SerializedName;

public class LiveChatStatus {

	@SerializedName("success")
	private boolean succeed;

	public LiveChatStatus(boolean succeed) {
		this.succeed = succeed;
	}

	public boolean isSucceed() {
		return succeed;
	}
}
