/*
 * Models an error response from the gateway, read by Jackson from a "code", "message", "field" and
 * optional nested "messages" object. When messages is present, getErrorCode and getErrorMessage
 * read the first nested error instead of the flat fields. The Parcel constructor reads messages,
 * message, field and code in the same order writeToParcel writes them, so the two must change
 * together.
 */
package net.landavo.rest.json.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBase;

/**
 * Entity used for Errors from gateway
 */
public class JsonLandavoError extends JsonBase implements Parcelable {
	public static final int SUCCESS = 0;
	public static final int RESPONSE_IS_HTML = 1 << 22; //4 194 304

	@JsonProperty("message")
	private String message = "";
	@JsonProperty("field")
	private String field = "";
	@JsonProperty("code")
	private int code = SUCCESS;
	@JsonProperty("messages")
	private JsonLandavoErrorMessages messages;

	public static final Parcelable.Creator<JsonLandavoError> CREATOR = new Parcelable.Creator<JsonLandavoError>() {
		@Override
		public JsonLandavoError createFromParcel(Parcel source) {
			return new JsonLandavoError(source);
		}

		@Override
		public JsonLandavoError[] newArray(int size) {
			return new JsonLandavoError[size];
		}
	};

	public JsonLandavoError() {
		super(false);
	}

	public JsonLandavoError(int code, String message) {
		super(false);
		this.code = code;
		this.message = message;
		// The two-argument constructor leaves field null, while the other constructors keep the ""
		// initializer.
		this.field = null;
	}

	public int getErrorCode() {
		if (messages == null) {
			return code;
		} else {
			// If messages holds an empty list, getFirstError supplies a fresh entry, so the code
			// comes from that entry's getCode rather than from this object's code.
			return messages.getFirstError().getCode();
		}
	}

	public String getErrorMessage() {
		if (messages == null) {
			return message;
		} else {
			return messages.getFirstError().getMessage();
		}
	}

	public JsonLandavoError(boolean validityFlag) {
		super(validityFlag);
	}


	public int getCode() {
		return code;
	}


	public void setCode(int code) {
		this.code = code;
	}


	public JsonLandavoErrorMessages getMessages() {
		return messages;
	}


	public void setMessages(JsonLandavoErrorMessages messages) {
		this.messages = messages;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public String getField() {
		return field;
	}


	public void setField(String field) {
		this.field = field;
	}


	/**
	 * Unlike getErrorCode and getErrorMessage, this never looks at messages and returns the flat
	 * field even when nested errors exist.
	 */
	public String getErrorField() {
		return field;
	}

	protected JsonLandavoError(Parcel in) {
		// this(false) runs the field initializers first, and the values read below then overwrite
		// them.
		this(false);
		messages = (JsonLandavoErrorMessages) in.readValue(JsonLandavoErrorMessages.class.getClassLoader());
		message = in.readString();
		field = in.readString();
		code = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(messages);
		dest.writeString(message);
		dest.writeString(field);
		dest.writeInt(code);
	}
}
