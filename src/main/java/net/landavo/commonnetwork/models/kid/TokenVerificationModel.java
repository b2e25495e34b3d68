/*
 * Wraps the single isValid flag from a token check response and lets it travel as a Parcelable.
 */
package net.landavo.commonnetwork.models.kid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokenVerificationModel implements Parcelable
{
    /**
     * Boxed, so it is null when the response lacks isValid, and getValid returns that null rather
     * than false.
     */
    @SerializedName("isValid") private Boolean isValid;

    public TokenVerificationModel()
    {

    }

    protected TokenVerificationModel(Parcel in)
    {
        // readValue pairs with writeValue in writeToParcel and restores null as well as true or
        // false.
        isValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<TokenVerificationModel> CREATOR = new Creator<TokenVerificationModel>()
    {
        @Override
        public TokenVerificationModel createFromParcel(Parcel in)
        {
            return new TokenVerificationModel(in);
        }

        @Override
        public TokenVerificationModel[] newArray(int size)
        {
            return new TokenVerificationModel[size];
        }
    };

    public Boolean getValid() {
        return isValid;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeValue(isValid);
    }
}
