/*
 * Holds one postal address record parsed from JSON by Gson and lets it be passed between Android
 * components as a Parcelable. Gson fills the private fields by their serialized names, and the
 * setters let callers build or edit an address. writeToParcel and the Parcel constructor flatten
 * and rebuild the same fields, so they share one field order that must stay in step.
 */
package net.landavo.commonnetwork.models.kid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KidAddressModel implements Parcelable
{

    /**
     * Boxed, so a missing id stays null rather than defaulting to 0; writeValue and readValue
     * carry that null through a parcel.
     */
    @SerializedName("id") private Integer id;
    @SerializedName("firstName") private String firstName;
    @SerializedName("lastName") private String lastName;
    @SerializedName("company") private String company;
    @SerializedName("telephone") private String telephone;
    @SerializedName("fax") private String fax;
    @SerializedName("street") private String street;
    @SerializedName("city") private String city;
    @SerializedName("zip") private String zip;
    @SerializedName("country") private String country;
    /**
     * Both flags are boxed Booleans, so their getters return null when the JSON omits them, and
     * unboxing that null into a boolean throws NullPointerException.
     */
    @SerializedName("defaultBilling") private Boolean defaultBilling;
    @SerializedName("defaultShipping") private Boolean defaultShipping;
    /**
     * The two date fields keep the raw strings from the JSON and have no setters, so only Gson or
     * the Parcel constructor fills them.
     */
    @SerializedName("updatedDate") private String updatedDate;
    @SerializedName("createdDate") private String createdDate;

    public KidAddressModel()
    {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, dropping or moving a
     * field on one side only shifts every later value into the wrong field, for example the city
     * text would land in zip.
     */
    protected KidAddressModel(Parcel in)
    {
        // Boxed fields go through readValue, which restores null, while readString already handles
        // null strings.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        company = in.readString();
        telephone = in.readString();
        fax = in.readString();
        street = in.readString();
        city = in.readString();
        zip = in.readString();
        country = in.readString();
        defaultBilling = (Boolean) in.readValue(Boolean.class.getClassLoader());
        defaultShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
        updatedDate = in.readString();
        createdDate = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances, and arrays of them, when a parcel is
     * unpacked, for example from an Intent extra.
     */
    public static final Creator<KidAddressModel> CREATOR = new Creator<KidAddressModel>()
    {
        @Override
        public KidAddressModel createFromParcel(Parcel in)
        {
            return new KidAddressModel(in);
        }

        @Override
        public KidAddressModel[] newArray(int size)
        {
            return new KidAddressModel[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany() {
        return company;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFax() {
        return fax;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public Boolean getDefaultBilling() {
        return defaultBilling;
    }

    public Boolean getDefaultShipping() {
        return defaultShipping;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setZip(String zip)
    {
        this.zip = zip;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setDefaultBilling(Boolean defaultBilling)
    {
        this.defaultBilling = defaultBilling;
    }

    public void setDefaultShipping(Boolean defaultShipping)
    {
        this.defaultShipping = defaultShipping;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Write order mirrors the Parcel constructor: id, nine strings, the two flags, then the
        // two dates.
        parcel.writeValue(id);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(company);
        parcel.writeString(telephone);
        parcel.writeString(fax);
        parcel.writeString(street);
        parcel.writeString(city);
        parcel.writeString(zip);
        parcel.writeString(country);
        parcel.writeValue(defaultBilling);
        parcel.writeValue(defaultShipping);
        parcel.writeString(updatedDate);
        parcel.writeString(createdDate);
    }
}
