package net.landavo.commonnetwork.models;

import b.c.b.a.c_2;

/**
 * Regular and minimum price for a category id.
 */
public class CategoryPrice
{

	@c_2( "regular_price" )
	protected Double regularPrice;

	@c_2( "category_id" )
	protected Integer categoryId;

	@c_2( "min_price" )
	protected Double minPrice;

	/**
	 * Leaves categoryId and minPrice null.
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
