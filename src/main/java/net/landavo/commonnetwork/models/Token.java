package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

/**
 * Access token of a signed-in user, as the token host issues it; stored in AppState as JSON.
 */
public class Token {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private Long expiresIn;

    public Token() {
    }

    /**
     * Takes over a token that an older version kept in its preferences.
     */
    public Token(OldToken oldToken) {
        this.accessToken = oldToken.getAccessToken();
        this.refreshToken = oldToken.getRefreshToken();
        this.expiresIn = oldToken.getExpiresIn();
    }

    public String getAccessToken() {
        return accessToken;
    }
}
