/*
 * Holds one entry of the nested error list: a nullable Integer code, a message and a field.
 * Parcelling writes a presence byte before the code, because writeInt cannot carry null. The
 * Parcel constructor reads code, message and field in the write order.
 */
package net.landavo.rest.json.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBase;

/**
 * Entity Class
 *
 */
public class JsonLandavoErrorMessagesError extends JsonBase implements Parcelable {
	@JsonProperty("code")
	private Integer code;
	@JsonProperty("message")
	private String message;
	@JsonProperty("field")
	private String field;

	public static final Parcelable.Creator<JsonLandavoErrorMessagesError> CREATOR = new Parcelable.Creator<JsonLandavoErrorMessagesError>() {
		@Override
		public JsonLandavoErrorMessagesError createFromParcel(Parcel source) {
			return new JsonLandavoErrorMessagesError(source);
		}

		@Override
		public JsonLandavoErrorMessagesError[] newArray(int size) {
			return new JsonLandavoErrorMessagesError[size];
		}
	};

	protected JsonLandavoErrorMessagesError(Parcel in) {
		this(false);
		// 0x00 means the code was null and no int follows. Any other byte means the next int is
		// the code.
		code = in.readByte() == 0x00 ? null : in.readInt();
		message = in.readString();
		field = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (code == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeInt(code);
		}
		dest.writeString(message);
		dest.writeString(field);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public JsonLandavoErrorMessagesError() {
		super(false);
	}

	public JsonLandavoErrorMessagesError(boolean validityFlag) {
		super(validityFlag);
	}


	public Integer getCode() {
		// code and message go through the inherited notNull helper, while getField does not, so
		// these getters can differ from the raw values that are parcelled.
		return notNull(code, 0);
	}


	public String getMessage() {
		return notNull(message);
	}


	public String getField() {
		return field;
	}


	public void setCode(Integer code) {
		this.code = code;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public void setField(String field) {
		this.field = field;
	}
}
