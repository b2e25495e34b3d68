/*
 * Carries one address book entry between the JSON API and Android components: Jackson maps the
 * fields by their annotations, and the Parcelable methods copy them through a Parcel. toJSON
 * builds a request body by turning the object into a Jackson tree and, unless editing, dropping
 * the id key before producing the text. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order, because a Parcel stores values only by position and not by
 * name.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * One address of the customer's address book; country is the country's code. isBilling and
 * isShipping mark the default billing and shipping addresses.
 */
public class JsonAddress implements Parcelable {

    /**
     * Zero, the int default, until Jackson, a setter or the Parcel constructor sets it;
     * toJSON(false) leaves it out of the body whatever its value.
     */
    @JsonProperty("address_id")
    private int addressId;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("company")
    private String company;

    @JsonProperty("street_address")
    private String streetAddress;

    @JsonProperty("zip_postal_code")
    private String zipPostalCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("country")
    private String country;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("fax")
    private String fax;

    @JsonProperty("is_billing")
    private boolean billing;

    @JsonProperty("is_shipping")
    private boolean shipping;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields
     * from JSON.
     */
    public JsonAddress() {
    }

    /**
     * The body of an add request: the address without its id.
     */
    public String toJSON() {
        // Same as toJSON(false), so the id key is always removed.
        return toJSON(false);
    }

    /**
     * The body of an edit request (editMode true) carries the address id, which names the address
     * to change; the body of an add request leaves it out.
     */
    public String toJSON(boolean editMode) {
        // valueToTree runs the full serialization into an ObjectNode, so one key can be removed
        // before any text exists; a new JsonMapper is built on every call.
        ObjectNode json = new JsonMapper().valueToTree(this);
        if (!editMode) {
            // Example: for an address with id 7, toJSON(true) keeps "address_id":7, while
            // toJSON(false) yields the same object without that key.
            json.remove("address_id");
        }
        // The node's toString gives its JSON text, with keys named by the @JsonProperty
        // annotations.
        return json.toString();
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public boolean isBilling() {
        return billing;
    }

    public void setBilling(boolean billing) {
        this.billing = billing;
    }

    public boolean isShipping() {
        return shipping;
    }

    public void setShipping(boolean shipping) {
        this.shipping = shipping;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field by field; a new field has to go
        // in at the same position in both methods.
        dest.writeInt(this.addressId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.company);
        dest.writeString(this.streetAddress);
        dest.writeString(this.zipPostalCode);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.phone);
        dest.writeString(this.fax);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.billing ? 1 : 0));
        dest.writeByte((byte) (this.shipping ? 1 : 0));
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; a string written as
     * null comes back as null.
     */
    protected JsonAddress(Parcel in) {
        this.addressId = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.company = in.readString();
        this.streetAddress = in.readString();
        this.zipPostalCode = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.phone = in.readString();
        this.fax = in.readString();
        this.billing = in.readByte() != 0;
        this.shipping = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild JsonAddress objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonAddress> CREATOR = new Parcelable.Creator<JsonAddress>() {
        @Override
        public JsonAddress createFromParcel(Parcel source) {
            return new JsonAddress(source);
        }

        @Override
        public JsonAddress[] newArray(int size) {
            return new JsonAddress[size];
        }
    };
}
