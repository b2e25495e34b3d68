/*
 * Describes one card's status and the list of game codes attached to it, parsed by Gson and passed
 * between components as a Parcelable.
 */
package net.landavo.commonnetwork.models.ktc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KtcCardStatus implements Parcelable
{
    @SerializedName("cardId") private String cardId;
    /**
     * Gson maps the status string to a KtcStatus constant through the constants' SerializedName
     * values; a string that matches none leaves this null.
     */
    @SerializedName("status") private KtcStatus status;
    @SerializedName("items") private ArrayList<KtcGameCode> items;

    public KtcCardStatus()
    {

    }

    protected KtcCardStatus(Parcel in)
    {
        cardId = in.readString();
        int tmpStatus = in.readInt();
        // The enum is parceled as its ordinal, with -1 for null; for example 1 reads back as
        // OWNED, so both sides depend on the constant order in KtcStatus.
        status = tmpStatus == -1 ? null : KtcStatus.values()[tmpStatus];
        // Items are rebuilt with KtcGameCode.CREATOR to match writeTypedList, and a list written
        // as null comes back null.
        items = in.createTypedArrayList(KtcGameCode.CREATOR);
    }

    public static final Creator<KtcCardStatus> CREATOR = new Creator<KtcCardStatus>()
    {
        @Override
        public KtcCardStatus createFromParcel(Parcel in)
        {
            return new KtcCardStatus(in);
        }

        @Override
        public KtcCardStatus[] newArray(int size)
        {
            return new KtcCardStatus[size];
        }
    };

    public String getCardId() {
        return cardId;
    }

    public KtcStatus getStatus() {
        return status;
    }




    public ArrayList<KtcGameCode> getItems()
    {
        return items;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(cardId);
        parcel.writeInt(status == null ? -1 : status.ordinal());
        parcel.writeTypedList(items);
    }
}
