/*
 * Gson model pairing a regular price with an optional category id and minimum price; the fields
 * are protected, so subclasses can read them directly.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class CategoryPrice
{

	@SerializedName( "regular_price" )
	protected Double regularPrice;

	@SerializedName( "category_id" )
	protected Integer categoryId;

	@SerializedName( "min_price" )
	protected Double minPrice;

	/**
	 * Sets only regularPrice; categoryId and minPrice stay null.
	 */
	public CategoryPrice( Double regularPrice )
	{
		this.regularPrice = regularPrice;
	}

	public CategoryPrice( Double regularPrice, Integer categoryId, Double minPrice )
	{
		this.regularPrice = regularPrice;
		this.categoryId = categoryId;
		this.minPrice = minPrice;
	}

	public Integer getCategoryId()
	{
		return categoryId;
	}

	public Double getMinPrice()
	{
		return minPrice;
	}

	public Double getRegularPrice()
	{
		return regularPrice;
	}
}
