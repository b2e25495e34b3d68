/*
 * Holds a user account record parsed by Gson from JSON and makes it passable between Android
 * components as a Parcelable. Some JSON keys are snake_case, such as last_login and facebook_id,
 * while others like steamTradeUrl are camelCase, and the SerializedName annotations map each to a
 * camelCase field. There are no setters, so values come only from Gson or from the Parcel
 * constructor, which must read fields in the order writeToParcel writes them.
 */
package net.landavo.commonnetwork.models.kid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KidUserModel implements Parcelable
{
    @SerializedName("id") private Integer id;
    @SerializedName("username") private String userName;
    @SerializedName("email") private String email;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("last_login") private String lastLogin;
    /**
     * enabled and twoFactorAuthentication are boxed and stay null when their key is absent, so
     * unboxing them without a check can throw NullPointerException.
     */
    @SerializedName("enabled") private Boolean enabled;
    @SerializedName("facebook_id") private String facebookId;
    @SerializedName("google_id") private String googleId;
    @SerializedName("linkedin_id") private String linkedinId;
    @SerializedName("twitch_id") private String twitchId;
    @SerializedName("fanmiles_id") private String fanmilesId;
    @SerializedName("steamTradeUrl") private String steamTradeUrl;
    @SerializedName("twoFactorAuthentication") private Boolean twoFactorAuthentication;

    public KidUserModel()
    {

    }

    /**
     * Read order is id, userName, email, lastLogin, enabled, the six id and URL strings, then
     * twoFactorAuthentication; changing it here without changing writeToParcel shifts values into
     * the wrong fields.
     */
    protected KidUserModel(Parcel in)
    {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userName = in.readString();
        email = in.readString();
        lastLogin = in.readString();
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        facebookId = in.readString();
        googleId = in.readString();
        linkedinId = in.readString();
        twitchId = in.readString();
        fanmilesId = in.readString();
        steamTradeUrl = in.readString();
        twoFactorAuthentication = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<KidUserModel> CREATOR = new Creator<KidUserModel>()
    {
        @Override
        public KidUserModel createFromParcel(Parcel in)
        {
            return new KidUserModel(in);
        }

        @Override
        public KidUserModel[] newArray(int size)
        {
            return new KidUserModel[size];
        }
    };

    public Integer getId() {
        return id;
    }


    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public Boolean getEnabled() {
        return enabled;
    }


    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getLinkedinId() {
        return linkedinId;
    }

    public String getTwitchId() {
        return twitchId;
    }

    public String getFanmilesId() {
        return fanmilesId;
    }

    public String getSteamTradeUrl() {
        return steamTradeUrl;
    }

    public Boolean getTwoFactorAuthentication() {
        return twoFactorAuthentication;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Boxed fields use writeValue so null survives the round trip; strings use writeString,
        // which also accepts null.
        parcel.writeValue(id);
        parcel.writeString(userName);
        parcel.writeString(email);
        parcel.writeString(lastLogin);
        parcel.writeValue(enabled);
        parcel.writeString(facebookId);
        parcel.writeString(googleId);
        parcel.writeString(linkedinId);
        parcel.writeString(twitchId);
        parcel.writeString(fanmilesId);
        parcel.writeString(steamTradeUrl);
        parcel.writeValue(twoFactorAuthentication);
    }
}
