/*
 * Request body for a cart item, which Gson writes using the JSON keys on its fields, so quantity
 * goes out as "qty". All fields are boxed types, so a null value is left out of the JSON unless
 * the Gson instance is set to serialize nulls.
 */
package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

public class CartItemBodyModel {
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("qty")
    private Integer quantity;
    @SerializedName("kbp")
    private Boolean kbp;
    @SerializedName("design")
    private Integer design;
    @SerializedName("wallet_id")
    private String walletId;

    public CartItemBodyModel(Integer productId, Integer quantity, Boolean kbp, Integer design, String walletId) {
        this.productId = productId;
        this.quantity = quantity;
        this.kbp = kbp;
        this.design = design;
        this.walletId = walletId;
    }

    public Integer getDesign() {
        return design;
    }

    public Boolean getKbp() {
        return kbp;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getWalletId() { return walletId; }
}
