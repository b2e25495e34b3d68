/*
 * Pairs a country code with its display name from the JSON value and label keys, can travel as a
 * Parcelable, and sorts by code through compareTo.
 */
package net.landavo.commonnetwork.models.kid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KidCountry implements Parcelable, Comparable<KidCountry>
{
    @SerializedName("value") private String countryCode;
    @SerializedName("label") private String countryName;

    public KidCountry()
    {
    }

    /**
     * Lets callers build a country without Gson, for example new KidCountry("DE", "Germany").
     */
    public KidCountry(String countryCode, String countryName)
    {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    /**
     * Reads the code and then the name, the same order writeToParcel writes them.
     */
    protected KidCountry(Parcel in)
    {
        countryCode = in.readString();
        countryName = in.readString();
    }

    /**
     * Used by Android to rebuild countries from a parcel, including arrays through newArray.
     */
    public static final Creator<KidCountry> CREATOR = new Creator<KidCountry>()
    {
        @Override
        public KidCountry createFromParcel(Parcel in)
        {
            return new KidCountry(in);
        }

        @Override
        public KidCountry[] newArray(int size)
        {
            return new KidCountry[size];
        }
    };

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getCountryName()
    {
        return countryName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(countryCode);
        parcel.writeString(countryName);
    }

    /**
     * Orders by country code; a country without a code comes first. Throws NullPointerException if
     * this countryCode is null.
     */
    @Override
    public int compareTo(KidCountry kidCountry)
    {
        String otherCode = kidCountry.getCountryCode();
        if (otherCode == null)
        {
            return 1;
        }
        // Plain String ordering is case-sensitive: "de" sorts after both "DE" and "US", because
        // lowercase letters come after uppercase ones.
        return countryCode.compareTo(otherCode);
    }
}
