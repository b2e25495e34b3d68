/*
 * Holds a sign-up response: the session key, the account and its type, the number of cart items,
 * and a boolean flag. Jackson maps each field to its key, and the parcel methods round-trip them
 * after the base-class state in one shared order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSignUp extends JsonBaseLandavo implements Parcelable {

	public static final Parcelable.Creator<JsonSignUp> CREATOR = new Parcelable.Creator<JsonSignUp>() {

		public JsonSignUp createFromParcel(Parcel in) {
			return new JsonSignUp(in);
		}

		public JsonSignUp[] newArray(int size) {
			return new JsonSignUp[size];
		}

	};
	@JsonProperty("account_type")
	private String accountType;
	@JsonProperty("account")
	private JsonAccount account;
	@JsonProperty("session_key")
	private String sessionKey;
	@JsonProperty("shoppingcart_items_count")
	private int shoppingCartItemsCount;

	/**
	 * The JSON key is "isC2C_enabled"; the annotation keeps it bound even though the field and
	 * accessor names differ from it.
	 */
	@JsonProperty("isC2C_enabled")
	private boolean isC2CEnabled;

	public JsonSignUp(boolean empty) {
		super(empty);
	}

	public JsonSignUp() {
		super(false);
	}

	/**
	 * The order is base state, sessionKey, shoppingCartItemsCount, account, accountType, flag, the
	 * same as writeToParcel.
	 */
	protected JsonSignUp(Parcel in) {
		super.readFromParcell(in);
		sessionKey = in.readString();
		shoppingCartItemsCount = in.readInt();
		account = in.readParcelable(JsonAccount.class
				.getClassLoader());
		accountType = in.readString();
		// The boolean travels as one byte. Any nonzero byte reads as true, while writeToParcel
		// only ever writes 1 or 0.
		isC2CEnabled = in.readByte() != 0;
	}

	public void writeToParcel(Parcel out, int arg1) {
		super.writeToParcel(out);
		out.writeString(sessionKey);
		out.writeInt(shoppingCartItemsCount);
		// account may be null; writeParcelable records that and readParcelable then returns null.
		out.writeParcelable(account, 0);
		out.writeString(accountType);
		out.writeByte((byte) (isC2CEnabled ? 1 : 0));
	}

	public int describeContents() {
		return 0;
	}

	public int getShoppingCartItemsCount() {
		return shoppingCartItemsCount;
	}

	public void setShoppingCartItemsCount(int shoppingCartItemsCount) {
		this.shoppingCartItemsCount = shoppingCartItemsCount;
	}

	public JsonAccount getAccount() {
		return account;
	}

	public void setAccount(JsonAccount account) {
		this.account = account;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public boolean isC2CEnabled() {
		return isC2CEnabled;
	}

	public void setC2CEnabled(boolean isC2CEnabled) {
		this.isC2CEnabled = isC2CEnabled;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
}
