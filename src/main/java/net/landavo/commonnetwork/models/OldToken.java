/*
 * Holds an access token, a refresh token and an expiry, mapped by Gson from camelCase JSON keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * keep the same field order.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OldToken implements Parcelable {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * A boxed Long, so an absent expiry stays null instead of 0.
     */
    @SerializedName("expiresIn")
    private Long expiresIn;

    public OldToken() {
    }

    protected OldToken(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        // Read last because writeToParcel writes it last. readValue restores null when no value
        // was written.
        expiresIn = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which keeps null. The expiry uses writeValue for the
        // same reason.
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeValue(expiresIn);
    }

    public static final Parcelable.Creator<OldToken> CREATOR = new Parcelable.Creator<OldToken>() {
        @Override
        public OldToken createFromParcel(Parcel in) {
            return new OldToken(in);
        }

        @Override
        public OldToken[] newArray(int size) {
            return new OldToken[size];
        }
    };
}
