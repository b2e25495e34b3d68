/*
 * Wraps one Double balance that Gson reads from the "vendor_base_balance" key and that can be
 * parcelled between Android components.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EurBalance implements Parcelable {
    @SerializedName( "vendor_base_balance" )
    private Double value;

    public EurBalance()
    {

    }

    /**
     * readValue restores the boxed Double, so a balance missing from the JSON is still null after
     * the round trip.
     */
    protected EurBalance( Parcel in )
    {
        value = (Double) in.readValue( Double.class.getClassLoader() );
    }

    public static final Creator<EurBalance> CREATOR = new Creator<EurBalance>()
    {
        @Override
        public EurBalance createFromParcel( Parcel in )
        {
            return new EurBalance( in );
        }

        @Override
        public EurBalance[] newArray( int size )
        {
            return new EurBalance[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeValue( value );
    }

    /**
     * May return null; callers must check before unboxing.
     */
    public Double getValue()
    {
        return value;
    }
}
