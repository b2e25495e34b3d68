/*
 * Holds the minimum and regular price for one product id as JSON-mapped values. All three are
 * boxed and set once in the constructor, with no setters.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class ProductPrice {

    @SerializedName("min_price")
    private Double minPrice;
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("regular_price")
    private Double regularPrice;

    /**
     * Stores the arguments as given. Nulls are kept and serialised as absent by default Gson.
     */
    public ProductPrice(Double minPrice, Integer productId, Double regularPrice) {
        this.minPrice = minPrice;
        this.productId = productId;
        this.regularPrice = regularPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Integer getProductId() {
        return productId;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }
}
