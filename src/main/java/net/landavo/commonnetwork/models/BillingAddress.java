package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that picks the cart's billing address from the address book.
 */
public class BillingAddress {
    @SerializedName("oauth_address_id")
    private Integer addressBookId;

    public BillingAddress(Integer addressBookId) {
        this.addressBookId = addressBookId;
    }
}
