/*
 * Describes a currency by code, rate, symbol and decimal places as read from JSON by Gson, parcels
 * it for Android, and orders currencies by code.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Currency implements Parcelable, Comparable<Currency>
{
	@SerializedName( "code" )
	private String code;

	/**
	 * Primitive double, so a missing "rate" key leaves 0.0 rather than null; places likewise
	 * defaults to 0.
	 */
	@SerializedName( "rate" )
	private double rate;

	@SerializedName( "symbol" )
	private String symbol;

	@SerializedName( "places" )
	private int places;

	public Currency()
	{
	}

	protected Currency( Parcel in )
	{
		this.code = in.readString();
		this.rate = in.readDouble();
		this.symbol = in.readString();
		this.places = in.readInt();
	}

	/**
	 * Sets only the code; rate and places stay 0 and symbol stays null.
	 */
	public Currency( String code )
	{
		this.code = code;

	}

	public static final Creator<Currency> CREATOR = new Creator<Currency>()
	{
		@Override
		public Currency createFromParcel( Parcel in )
		{
			return new Currency( in );
		}

		@Override
		public Currency[] newArray( int size )
		{
			return new Currency[size];
		}
	};

	/**
	 * Orders by String.compareTo on code, so "EUR" sorts before "USD"; a null code on either side
	 * throws NullPointerException.
	 */
	@Override
	public int compareTo( Currency another )
	{
		return this.code.compareTo( another.getCode() );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( code );
		dest.writeDouble( rate );
		dest.writeString( symbol );
		dest.writeInt( places );
	}

	public String getCode()
	{
		return code;
	}

	public int getPlaces()
	{
		return places;
	}

	public double getRate()
	{
		return rate;
	}

	public String getSymbol()
	{
		return symbol;
	}
}
