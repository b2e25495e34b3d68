/*
 * Carries the secured session id and the banned flag read from JSON. The constructor sets only the
 * id, so banned stays false unless Gson fills it.
 */
package net.landavo.scenes.contact.livechat.network.models;

import com.google.gson.annotations.SerializedName;

public class LiveChatSession {

	@SerializedName("secured_session_id")
	private String securedSessionId;

	@SerializedName("banned")
	private boolean banned;

	public LiveChatSession(String securedSessionId) {
		this.securedSessionId = securedSessionId;
	}

	public String getSecuredSessionId() {
		return securedSessionId;
	}

	public boolean isBanned() {
		return banned;
	}
}
