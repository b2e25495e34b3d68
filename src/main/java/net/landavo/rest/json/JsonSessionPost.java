/*
 * Builds the request body for creating a session. The constructor gathers language, currency, tax
 * region, app version and a device built from an id and a name, and Jackson serialises them under
 * the annotated keys. It does not extend the base class used by the response types, so its parcel
 * layout starts directly with its own fields.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonSessionPost implements Parcelable {

	public static final Parcelable.Creator<JsonSessionPost> CREATOR = new Parcelable.Creator<JsonSessionPost>() {

		public JsonSessionPost createFromParcel(Parcel inParcel) {
			return new JsonSessionPost(inParcel);
		}

		public JsonSessionPost[] newArray(int size) {
			return new JsonSessionPost[size];
		}

	};

	@JsonProperty("lang")
	private String lang;
	@JsonProperty("currency")
	private String currency;
	@JsonProperty("device")
	private JsonDevice device;
	@JsonProperty("app_version")
	private Integer appVersion;
	@JsonProperty("tax_region")
	private String taxRegion;

	/**
	 * The device is always built fresh here from deviceId and deviceName rather than passed in;
	 * setDevice can replace it afterwards.
	 */
	public JsonSessionPost(String lang, String currency, String taxRegion, String deviceId, String deviceName, Integer appVersion) {
		super();
		this.lang = lang;
		this.currency = currency;
		this.taxRegion = taxRegion;
		this.device = new JsonDevice(deviceId, deviceName);
		this.appVersion = appVersion;
	}

	protected JsonSessionPost(Parcel inParcel) {
		lang = inParcel.readString();
		currency = inParcel.readString();
		taxRegion = inParcel.readString();
		// readValue and writeValue tag the value with its type, so a null device still
		// round-trips.
		device = (JsonDevice) inParcel.readValue(JsonDevice.class
				.getClassLoader());
		// appVersion is a nullable Integer, so a presence byte comes before it. Zero means null
		// with no int following; any other byte means an int follows. For example, 12 is written
		// as byte 1 then int 12, while null writes only byte 0.
		if (inParcel.readByte() == 0) {
			appVersion = null;
		} else {
			appVersion = inParcel.readInt();
		}
	}

	public void writeToParcel(Parcel outParcel, int flag) {
		outParcel.writeString(lang);
		outParcel.writeString(currency);
		outParcel.writeString(taxRegion);
		outParcel.writeValue(device);
		// Must stay the mirror of the parcel constructor: strings, device, then the presence byte
		// and optional int.
		if (appVersion == null) {
			outParcel.writeByte((byte) (0));
		} else {
			outParcel.writeByte((byte) (1));
			outParcel.writeInt(appVersion);
		}
	}

	public int describeContents() {
		return 0;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTaxRegion() {
		return taxRegion;
	}

	public void setTaxRegion(String taxRegion) {
		this.taxRegion = taxRegion;
	}

	public JsonDevice getDevice() {
		return device;
	}

	public void setDevice(JsonDevice device) {
		this.device = device;
	}

	public Integer getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(Integer appVersion) {
		this.appVersion = appVersion;
	}
}
