package net.landavo.commonnetwork.models.body;

import b.c.b.a.c_2;

/**
 * Request body for one cart entry; a null wrapper field is left for the JSON serializer to handle.
 */
public class CartItemBodyModel {
    @c_2("product_id")
    private Integer productId;
    @c_2("qty")
    private Integer quantity;
    /**
     * Kept as Boolean, not boolean, so a missing value can stay null rather than become false.
     */
    @c_2("kbp")
    private Boolean kbp;
    @c_2("design")
    private Integer design;
    @c_2("wallet_id")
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
