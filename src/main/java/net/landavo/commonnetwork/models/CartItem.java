/*
 * Holds one cart line: ids, name, quantity, prices with and without tax, vendor and
 * buyer-protection amounts and a few flags, filled by Gson from the snake_case keys in the
 * annotations and carried as a Parcelable. Boxed types keep missing JSON values as null through a
 * Parcel round trip. Unlike the other getters, getBaseBuyerProtectionAmount replaces null with
 * zero. Most fields also have setters, so an item can be built or adjusted in code.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CartItem implements Parcelable
{
	@SerializedName( "item_id" )
	private Integer itemId;

	@SerializedName( "product_id" )
	private Integer productId;

	@SerializedName( "name" )
	private String name;

	@SerializedName( "qty" )
	private Integer quantity;

	@SerializedName( "base_price" )
	private Float basePrice;

	@SerializedName( "base_price_incl_tax" )
	private Float basePriceInclTax;

	@SerializedName( "base_tax_amount" )
	private Float baseTaxAmount;

	@SerializedName( "base_row_total" )
	private Float baseRowTotal;

	@SerializedName( "base_row_total_incl_tax" )
	private Float baseRowTotalIncludingTax;


	@SerializedName( "product_type" )
	private String productType;

	@SerializedName( "vendor_id" )
	private Integer vendorId;

	@SerializedName( "vendor_name" )
	private String vendorName;

	@SerializedName( "base_buyer_protection_amount" )
	private Float baseBuyerProtectionAmount;

	@SerializedName("base_tax_buyer_protection_amount")
	private Float baseTaxBuyerProtectionAmount;

	@SerializedName( "category_id" )
	private Integer categoryId;

	/**
	 * Gson maps the "kbp" key to this Boolean; it stays null when absent, so getKbp can return
	 * null.
	 */
	@SerializedName( "kbp" )
	private Boolean kbp;

	@SerializedName( "design" )
	private Integer design;

	@SerializedName( "wallet_id" )
	private String walletId;


	/**
	 * Leaves all fields null. vendorId, vendorName, basePrice, baseTaxAmount, baseRowTotal and
	 * both buyer-protection amounts have no setter, so on an instance built this way they stay
	 * null.
	 */
	public CartItem()
	{
	}

	/**
	 * Reads the eighteen fields in the order writeToParcel writes them. Boxed values use readValue
	 * so nulls survive, and kbp comes back as a Boolean. Any field added or moved must change both
	 * methods at the same position.
	 */
	protected CartItem( Parcel in )
	{
		itemId = (Integer) in.readValue( Integer.class.getClassLoader() );
		productId = (Integer) in.readValue( Integer.class.getClassLoader() );
		name = in.readString();
		quantity = (Integer) in.readValue( Integer.class.getClassLoader() );
		basePrice = (Float) in.readValue( Float.class.getClassLoader() );
		basePriceInclTax = (Float) in.readValue( Float.class.getClassLoader() );
		baseTaxAmount = (Float) in.readValue( Float.class.getClassLoader() );
		baseRowTotal = (Float) in.readValue( Float.class.getClassLoader() );
		baseRowTotalIncludingTax = (Float) in.readValue( Float.class.getClassLoader() );
		productType = in.readString();
		vendorId = (Integer) in.readValue( Integer.class.getClassLoader() );
		vendorName = in.readString();
		baseBuyerProtectionAmount = (Float) in.readValue( Float.class.getClassLoader() );
		baseTaxBuyerProtectionAmount = (Float) in.readValue( Float.class.getClassLoader() );
		categoryId = (Integer) in.readValue( Integer.class.getClassLoader() );
		kbp = (Boolean) in.readValue( Boolean.class.getClassLoader() );
		design = (Integer) in.readValue( Integer.class.getClassLoader() );
		walletId = in.readString();
	}


	public Float getBaseBuyerProtectionAmount()
	{
		// Substitutes zero for a missing amount so callers can add it into totals without a null
		// check; an item whose JSON lacks base_buyer_protection_amount yields 0.0 here. The field
		// itself keeps its null and is parcelled as null.
		if (baseBuyerProtectionAmount == null) return 0F;
		return baseBuyerProtectionAmount;
	}

	public Float getBasePrice()
	{
		return basePrice;
	}

	public Float getBasePriceInclTax()
	{
		return basePriceInclTax;
	}

	public Float getBaseRowTotal()
	{
		return baseRowTotal;
	}

	public Float getBaseRowTotalIncludingTax()
	{
		return baseRowTotalIncludingTax;
	}

	public Float getBaseTaxAmount()
	{
		return baseTaxAmount;
	}

	/**
	 * Unlike the buyer-protection amount above, this returns null when the value is absent.
	 */
	public Float getBaseTaxBuyerProtectionAmount()
	{
		return baseTaxBuyerProtectionAmount;
	}

	public Integer getCategoryId()
	{
		return categoryId;
	}

	public Integer getDesign()
	{
		return design;
	}

	public Integer getItemId()
	{
		return itemId;
	}

	public Boolean getKbp()
	{
		return kbp;
	}

	public String getName()
	{
		return name;
	}

	public Integer getProductId()
	{
		return productId;
	}

	public String getProductType()
	{
		return productType;
	}

	public Integer getQuantity()
	{
		return quantity;
	}

	public Integer getVendorId()
	{
		return vendorId;
	}

	public String getVendorName()
	{
		return vendorName;
	}

	public String getWalletId()
	{
		return walletId;
	}

	public void setBasePriceInclTax( Float basePriceInclTax )
	{
		this.basePriceInclTax = basePriceInclTax;
	}

	public void setBaseRowTotalIncludingTax( Float baseRowTotalIncludingTax )
	{
		this.baseRowTotalIncludingTax = baseRowTotalIncludingTax;
	}

	public void setCategoryId( Integer categoryId )
	{
		this.categoryId = categoryId;
	}

	public void setDesign( Integer design )
	{
		this.design = design;
	}

	public void setItemId( Integer itemId )
	{
		this.itemId = itemId;
	}

	public void setKbp( Boolean kbp )
	{
		this.kbp = kbp;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public void setProductId( Integer productId )
	{
		this.productId = productId;
	}

	public void setProductType( String productType )
	{
		this.productType = productType;
	}

	public void setQuantity( Integer quantity )
	{
		this.quantity = quantity;
	}


	public void setWalletId( String walletId )
	{
		this.walletId = walletId;
	}

	/**
	 * Recreates items through the Parcel constructor and allocates CartItem arrays for the
	 * framework.
	 */
	public static final Creator<CartItem> CREATOR = new Creator<CartItem>()
	{
		@Override
		public CartItem createFromParcel( Parcel in )
		{
			return new CartItem( in );
		}

		@Override
		public CartItem[] newArray( int size )
		{
			return new CartItem[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the raw baseBuyerProtectionAmount field, not the zero-defaulting getter, so a null
	 * amount is still null after unparcelling.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeValue( itemId );
		dest.writeValue( productId );
		dest.writeString( name );
		dest.writeValue( quantity );
		dest.writeValue( basePrice );
		dest.writeValue( basePriceInclTax );
		dest.writeValue( baseTaxAmount );
		dest.writeValue( baseRowTotal );
		dest.writeValue( baseRowTotalIncludingTax );
		dest.writeString( productType );
		dest.writeValue( vendorId );
		dest.writeString( vendorName );
		dest.writeValue( baseBuyerProtectionAmount );
		dest.writeValue( baseTaxBuyerProtectionAmount );
		dest.writeValue( categoryId );
		dest.writeValue( kbp );
		dest.writeValue( design );
		dest.writeString( walletId );
	}
}
