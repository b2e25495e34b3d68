/*
 * Pairs a VAT code with an address id, sent or received as JSON keys "code" and
 * "oauth_address_id"; unlike the other models here it is mutable through its setters.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class VatCode {
    @SerializedName("code")
    private String code;
    @SerializedName("oauth_address_id")
    private int addressId;

    public VatCode(String code, int addressId) {
        this.code = code;
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCode() {
        return code;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
