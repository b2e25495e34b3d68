/*
 * Holds a category's id, name, images, scores, prices and link data as filled by Gson from the
 * annotated JSON keys, and parcels it for passing between Android components. The scores mix
 * types: metacritic_score is an Integer, while steam_score and origin_score are strings. A
 * two-argument constructor builds a minimal instance with only id and name, leaving every other
 * field null.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable
{

	@SerializedName("entity_id")
	private Integer entityId;
	@SerializedName("name")
	private String name;
	@SerializedName("thumbnail")
	private String thumbnail;
	@SerializedName("metacritic_score")
	private Integer metacriticScore;
	@SerializedName("steam_score")
	private String steamScore;
	@SerializedName("origin_score")
	private String originScore;
	@SerializedName("platform")
	private Integer platform;
	@SerializedName("image")
	private String image;
	@SerializedName("hi_image")
	private String hiResImage;
	@SerializedName("regular_price")
	private Double regularPrice;
	@SerializedName("min_price")
	private Double minPrice;
	@SerializedName("share_url")
	private String shareUrl;
	@SerializedName("url_key")
	private String urlKey;
	/**
	 * Gson reads this from the "regional_limitations" key and keeps it as a plain string.
	 */
	@SerializedName("regional_limitations")
	private String regionalLimitationsImage;
	@SerializedName("region")
	private Integer region;

	public Category()
	{
	}

	/**
	 * Reads fifteen fields in the order writeToParcel writes them. Numbers use readValue, so null
	 * Integer and Double values survive, and the two prices come back as Double.
	 */
	protected Category( Parcel in )
	{
		this.entityId = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.name = in.readString();
		this.thumbnail = in.readString();
		this.metacriticScore = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.steamScore = in.readString();
		this.originScore = in.readString();
		this.platform = (Integer) in.readValue( Integer.class.getClassLoader() );
		this.image = in.readString();
		this.hiResImage = in.readString();
		this.regularPrice = (Double) in.readValue( Double.class.getClassLoader() );
		this.minPrice = (Double) in.readValue( Double.class.getClassLoader() );
		this.shareUrl = in.readString();
		this.urlKey = in.readString();
		this.regionalLimitationsImage = in.readString();
		this.region = (Integer) in.readValue( Integer.class.getClassLoader() );
	}

	public static final Creator<Category> CREATOR = new Creator<Category>()
	{
		@Override
		public Category createFromParcel( Parcel in )
		{
			return new Category( in );
		}

		@Override
		public Category[] newArray( int size )
		{
			return new Category[size];
		}
	};

	/**
	 * Sets only entityId and name; getters such as getMinPrice or getRegion then return null, so
	 * callers must check before unboxing.
	 */
	public Category( Integer entityId, String name )
	{
		this.entityId = entityId;
		this.name = name;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public Integer getEntityId()
	{
		return entityId;
	}

	public String getHiResImage()
	{
		return hiResImage;
	}

	public String getImage()
	{
		return image;
	}

	public Integer getMetacriticScore()
	{
		return metacriticScore;
	}

	public Double getMinPrice()
	{
		return minPrice;
	}

	public String getName()
	{
		return name;
	}

	public String getOriginScore()
	{
		return originScore;
	}

	public Integer getPlatform()
	{
		return platform;
	}

	public Integer getRegion()
	{
		return region;
	}

	public String getRegionalLimitationsImage()
	{
		return regionalLimitationsImage;
	}

	public Double getRegularPrice()
	{
		return regularPrice;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	public String getSteamScore()
	{
		return steamScore;
	}

	public String getThumbnail()
	{
		return thumbnail;
	}

	public String getUrlKey()
	{
		return urlKey;
	}

	/**
	 * Must stay in step with the Parcel constructor; writing any field out of order shifts every
	 * later read into the wrong field.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeValue( this.entityId );
		dest.writeString( this.name );
		dest.writeString( this.thumbnail );
		dest.writeValue( this.metacriticScore );
		dest.writeString( this.steamScore );
		dest.writeString( this.originScore );
		dest.writeValue( this.platform );
		dest.writeString( this.image );
		dest.writeString( this.hiResImage );
		dest.writeValue( this.regularPrice );
		dest.writeValue( this.minPrice );
		dest.writeString( this.shareUrl );
		dest.writeString( this.urlKey );
		dest.writeString( this.regionalLimitationsImage );
		dest.writeValue( this.region );
	}
}
