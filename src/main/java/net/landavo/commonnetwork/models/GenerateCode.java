/*
 * Holds a phone number, its country and an address id as a body for Gson. The getters and setters
 * read and replace each field without any checks.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class GenerateCode {


    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("phone_country")
    private String phoneCountry;
    /**
     * The Java name differs from the JSON key "oauth_address_id". Because it is a primitive int,
     * serialization always writes a number.
     */
    @SerializedName("oauth_address_id")
    private int addressId;

    /**
     * Sets all three fields directly. Null strings are kept as they are.
     */
    public GenerateCode(String phoneNumber, String phoneCountry, int addressId) {
        this.phoneNumber = phoneNumber;
        this.phoneCountry = phoneCountry;
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
