/*
 * Holds one game code read by Gson, with its status, content and GameCodeType, and passes it
 * through a Parcel. The type travels as its ordinal, so the meaning of a parcelled type depends on
 * the declaration order of GameCodeType's constants.
 */
package net.landavo.commonnetwork.models.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import net.landavo.commonnetwork.models.BaseGameCode;

public class GameCode extends BaseGameCode implements Parcelable {
    @SerializedName("cardStatus")
    private String cardStatus;
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private GameCodeType type;

    public GameCode() {
    }

    protected GameCode(Parcel in) {
        cardStatus = in.readString();
        content = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null type; any other number indexes values(), so LINK, the third constant, is
        // written as 2 and read back as values()[2].
        type = tmpType == -1 ? null : GameCodeType.values()[tmpType];
    }

    public String getCardStatus() {
        return cardStatus;
    }

    /**
     * Overrides the base class's content accessor with the value Gson read from "content".
     */
    @Override
    public String getContent() {
        return content;
    }

    public GameCodeType getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardStatus);
        dest.writeString(content);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameCode> CREATOR = new Creator<GameCode>() {
        @Override
        public GameCode createFromParcel(Parcel in) {
            return new GameCode(in);
        }

        @Override
        public GameCode[] newArray(int size) {
            return new GameCode[size];
        }
    };
}
