/*
 * Holds a cart's totals and counts as deserialized by Gson from the snake_case JSON keys in the
 * annotations, and moves them between Android components as a Parcelable. Numbers are boxed
 * Integer and Float, so a key absent from the JSON stays null. The Parcel round trip keeps that
 * null because writeValue and readValue encode a type tag along with the value. Only the grand
 * total and the two item counts can be changed after construction; every other field is read-only.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CartInfo implements Parcelable
{
	@SerializedName( "entity_id" )
	private Integer entityId;

	@SerializedName( "items_count" )
	private Integer itemsCount;

	@SerializedName( "items_qty" )
	private Integer itemsQuantity;

	@SerializedName( "coupon_code" )
	private String couponCode;

	@SerializedName( "base_grand_total" )
	private Float baseGrandTotal;

	@SerializedName( "base_subtotal" )
	private Float baseSubTotal;

	@SerializedName( "base_subtotal_with_discount" )
	private Float baseSubTotalWithDiscount;

	@SerializedName( "base_balance_reward_amount" )
	private Float baseBalanceRewardAmount;

	@SerializedName( "base_balance_spent_amount" )
	private Float baseBalanceSpentAmount;

	@SerializedName( "base_balance_reward_spent_amount" )
	private Float baseBalanceRewardSpentAmount;

	@SerializedName( "base_balance_purchase_spent_amount" )
	private Float baseBalancePurchaseSpentAmount;

	@SerializedName( "base_balance_c2c_amount" )
	private Float baseBalanceC2cAmount;

	@SerializedName( "base_balance_total" )
	private Float baseBalanceTotal;

	@SerializedName( "base_payment_charge" )
	private Float basePaymentCharge;

	@SerializedName( "remote_ip" )
	private String remoteIp;

	/**
	 * Gson fills this from the "oauth_address_id" key, not an "address_id" key; getAddressId
	 * returns it unchanged and may return null.
	 */
	@SerializedName( "oauth_address_id" )
	private Integer addressId;

	/**
	 * Leaves every field null; Gson can create instances through this no-argument constructor
	 * before setting fields.
	 */
	public CartInfo()
	{
	}

	/**
	 * Reads the sixteen fields in exactly the order writeToParcel writes them. Boxed numbers go
	 * through readValue, which restores null as null, and strings use readString. A new field must
	 * be added at the same position in both methods, or every later value lands in the wrong
	 * field, for example a Float read into an Integer slot and failing the cast.
	 */
	protected CartInfo( Parcel in )
	{
		this.entityId = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.itemsCount = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.itemsQuantity = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.couponCode = in.readString();
		this.baseGrandTotal = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseSubTotal = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseSubTotalWithDiscount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalanceRewardAmount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalanceSpentAmount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalanceRewardSpentAmount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalancePurchaseSpentAmount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalanceC2cAmount = (Float) in.readValue( Float.class.getClassLoader() );
		this.baseBalanceTotal = (Float) in.readValue( Float.class.getClassLoader() );
		this.basePaymentCharge = (Float) in.readValue( Float.class.getClassLoader() );
		this.remoteIp = in.readString();
		this.addressId = (Integer) in.readValue( Integer.class.getClassLoader() );
	}

	/**
	 * Used by the Android framework to recreate instances from a Parcel and to allocate typed
	 * arrays.
	 */
	public static final Creator<CartInfo> CREATOR = new Creator<CartInfo>()
	{
		@Override
		public CartInfo createFromParcel( Parcel in )
		{
			return new CartInfo( in );
		}

		@Override
		public CartInfo[] newArray( int size )
		{
			return new CartInfo[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * writeValue stores a type tag before each boxed number, so a null field is written as null
	 * and read back as null rather than as 0.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeValue( this.entityId );
		dest.writeValue( this.itemsCount );
		dest.writeValue( this.itemsQuantity );
		dest.writeString( this.couponCode );
		dest.writeValue( this.baseGrandTotal );
		dest.writeValue( this.baseSubTotal );
		dest.writeValue( this.baseSubTotalWithDiscount );
		dest.writeValue( this.baseBalanceRewardAmount );
		dest.writeValue( this.baseBalanceSpentAmount );
		dest.writeValue( this.baseBalanceRewardSpentAmount );
		dest.writeValue( this.baseBalancePurchaseSpentAmount );
		dest.writeValue( this.baseBalanceC2cAmount );
		dest.writeValue( this.baseBalanceTotal );
		dest.writeValue( this.basePaymentCharge );
		dest.writeString( this.remoteIp );
		dest.writeValue( this.addressId );
	}

	public Integer getAddressId()
	{
		return addressId;
	}

	public Float getBaseBalanceC2cAmount()
	{
		return baseBalanceC2cAmount;
	}

	public Float getBaseBalancePurchaseSpentAmount()
	{
		return baseBalancePurchaseSpentAmount;
	}

	public Float getBaseBalanceRewardAmount()
	{
		return baseBalanceRewardAmount;
	}

	public Float getBaseBalanceRewardSpentAmount()
	{
		return baseBalanceRewardSpentAmount;
	}

	public Float getBaseBalanceSpentAmount()
	{
		return baseBalanceSpentAmount;
	}

	public Float getBaseBalanceTotal()
	{
		return baseBalanceTotal;
	}

	/**
	 * Returns the boxed value as stored, so it is null when the JSON had no base_grand_total and
	 * no setter was called; unboxing it directly would throw NullPointerException.
	 */
	public Float getBaseGrandTotal()
	{
		return baseGrandTotal;
	}

	public Float getBasePaymentCharge()
	{
		return basePaymentCharge;
	}

	public Float getBaseSubTotal()
	{
		return baseSubTotal;
	}

	public Float getBaseSubTotalWithDiscount()
	{
		return baseSubTotalWithDiscount;
	}

	public String getCouponCode()
	{
		return couponCode;
	}

	public Integer getEntityId()
	{
		return entityId;
	}

	public Integer getItemsCount()
	{
		return itemsCount;
	}

	public Integer getItemsQuantity()
	{
		return itemsQuantity;
	}

	public String getRemoteIp()
	{
		return remoteIp;
	}

	/**
	 * Overwrites the deserialized total; the new value is what the next writeToParcel carries.
	 */
	public void setBaseGrandTotal( Float baseGrandTotal )
	{
		this.baseGrandTotal = baseGrandTotal;
	}

	public void setItemsCount( Integer itemsCount )
	{
		this.itemsCount = itemsCount;
	}

	public void setItemsQuantity( Integer itemsQuantity )
	{
		this.itemsQuantity = itemsQuantity;
	}
}
