/*
 * Holds a user's first name, last name and avatar URL, filled by Gson from the JSON keys named in
 * the annotations and passed between Android components as a Parcelable. CREATOR rebuilds an
 * instance through the Parcel constructor, which must read the three strings in the same order
 * that writeToParcel writes them.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountDetails implements Parcelable
{

	@SerializedName("firstname")
	private String firstName;
	@SerializedName("lastname")
	private String lastName;
	@SerializedName("avatar")
	private String avatarUrl;
	public final static Creator<AccountDetails> CREATOR = new Creator<AccountDetails>()
	{
		@Override
		public AccountDetails createFromParcel( Parcel in )
		{
			return new AccountDetails( in );
		}

		@Override
		public AccountDetails[] newArray( int size )
		{
			return new AccountDetails[size];
		}
	};

	public AccountDetails()
	{
	}

	/**
	 * Reads first name, last name, then avatar; reordering either this or writeToParcel would
	 * silently swap values between the fields.
	 */
	protected AccountDetails( Parcel in )
	{
		this.firstName = in.readString();
		this.lastName = in.readString();
		this.avatarUrl = in.readString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( this.firstName );
		dest.writeString( this.lastName );
		dest.writeString( this.avatarUrl );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}
}
