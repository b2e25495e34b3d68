/*
 * Wraps the "error" list of a gateway error response and gives JsonLandavoError its first entry.
 * getErrorsList creates the list on demand, so getFirstError works on a missing list too.
 * Parcelling writes a presence byte before the list, which keeps a null list distinct from an
 * empty one after a round trip.
 */
package net.landavo.rest.json.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBase;

/**
 * Encja
 *
 */
public class JsonLandavoErrorMessages extends JsonBase implements Parcelable {

	@JsonProperty("error")
	private List<JsonLandavoErrorMessagesError> error;

	public static final Parcelable.Creator<JsonLandavoErrorMessages> CREATOR
			= new Parcelable.Creator<JsonLandavoErrorMessages>() {
		@Override
		public JsonLandavoErrorMessages createFromParcel(Parcel source) {
			return new JsonLandavoErrorMessages(source);
		}

		@Override
		public JsonLandavoErrorMessages[] newArray(int size) {
			return new JsonLandavoErrorMessages[size];
		}
	};

	public JsonLandavoErrorMessages() {
		super(false);
	}

	public JsonLandavoErrorMessages(boolean validityMark) {
		super(validityMark);
	}


	public List<JsonLandavoErrorMessagesError> getError() {
		return error;
	}


	public void setError(List<JsonLandavoErrorMessagesError> error) {
		this.error = error;
	}

	/**
	 * A null list is replaced by a new empty list and stored. After any call here, writeToParcel
	 * writes 0x01 and an empty list rather than 0x00.
	 */
	List<JsonLandavoErrorMessagesError> getErrorsList() {
		if (error == null) {
			error = new ArrayList<JsonLandavoErrorMessagesError>();
		}
		return error;
	}

	JsonLandavoErrorMessagesError getFirstError() {
		// On an empty list the fallback entry is built with true and is not added to the list, so
		// each call returns a new object.
		return !getErrorsList().isEmpty() ? getErrorsList().get(0) : new JsonLandavoErrorMessagesError(true);
	}

	protected JsonLandavoErrorMessages(Parcel in) {
		this();
		// 0x01 marks a written list and anything else gives null, matching the bytes written in
		// writeToParcel.
		if (in.readByte() == 0x01) {
			error = new ArrayList<JsonLandavoErrorMessagesError>();
			in.readList(error, JsonLandavoErrorMessagesError.class.getClassLoader());
		} else {
			error = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (error == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(error);
		}
	}
}
