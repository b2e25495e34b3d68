/*
 * Holds a session from the REST layer. Jackson fills the five fields from the JSON keys named in
 * the annotations, and the Parcelable half flattens the same object into an Android Parcel and
 * rebuilds it. The parcel constructor and writeToParcel form a pair: each handles the base-class
 * state first, then the fields in one fixed order. Any change to one side needs the same change on
 * the other, or fields are read from the wrong bytes.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSessionLite extends JsonBaseLandavo implements Parcelable {

	@JsonProperty("app_version")
	private JsonVersion appVersion;
	@JsonProperty("configuration")
	private JsonConfiguration configuration;
	@JsonProperty("session_lifetime_seconds")
	private int sessionLifetimeSeconds;
	@JsonProperty("session_key")
	private String sessionKey;

	@JsonProperty("expiration")
	private String expiration;

	/**
	 * Jackson needs a no-argument constructor so it can create the object before setting fields;
	 * this one passes false to the base-class flag.
	 */
	public JsonSessionLite() {
		super(false);
	}

	public JsonSessionLite(boolean empty) {
		super(empty);
	}

	public static final Parcelable.Creator<JsonSessionLite> CREATOR = new Parcelable.Creator<JsonSessionLite>() {

		public JsonSessionLite createFromParcel(Parcel inParcel) {
			return new JsonSessionLite(inParcel);
		}

		public JsonSessionLite[] newArray(int size) {
			return new JsonSessionLite[size];
		}

	};

	/**
	 * Reads in exactly the order writeToParcel writes: base state, session key, expiration,
	 * lifetime, version, configuration. Swapping two reads silently puts one field's bytes into
	 * another field.
	 */
	protected JsonSessionLite(Parcel inParcel) {
		super.readFromParcell(inParcel);
		sessionKey = inParcel.readString();
		expiration = inParcel.readString();
		sessionLifetimeSeconds = inParcel.readInt();
		// Each nested object is read with its own class's loader so the Parcel can locate that
		// class's Creator.
		appVersion = inParcel.readParcelable(JsonVersion.class
				.getClassLoader());
		configuration = inParcel.readParcelable(JsonConfiguration.class
				.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel outParcel, int arg1) {
		super.writeToParcel(outParcel);
		outParcel.writeString(sessionKey);
		outParcel.writeString(expiration);
		outParcel.writeInt(sessionLifetimeSeconds);
		// Either nested object may be null; writeParcelable records that, and readParcelable then
		// returns null on the read side.
		outParcel.writeParcelable(appVersion, 0);
		outParcel.writeParcelable(configuration, 0);
	}

	public int describeContents() {
		return 0;
	}

	public void setAppVersion(JsonVersion appVersion) {
		this.appVersion = appVersion;
	}

	public void setConfiguration(JsonConfiguration configuration) {
		this.configuration = configuration;
	}

	public JsonConfiguration getConfiguration() {
		return configuration;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public int getSessionLifetimeSeconds() {
		return sessionLifetimeSeconds;
	}

	public void setSessionLifetimeSeconds(int sessionLifetimeSeconds) {
		this.sessionLifetimeSeconds = sessionLifetimeSeconds;
	}

	public JsonVersion getAppVersion() {
		return appVersion;
	}

	public String getExpiration() {
		return expiration;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
}
