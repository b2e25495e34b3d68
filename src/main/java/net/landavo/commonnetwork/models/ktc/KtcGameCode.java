/*
 * Holds one game code entry, made of a body string, a name and a MIME type, filled by Gson and
 * passed as a Parcelable. getContent hands back the body as stored, while getDecodedBody runs it
 * through Base64Utils.decodeBase64.
 */
package net.landavo.commonnetwork.models.ktc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

import net.landavo.commonnetwork.models.BaseGameCode;
import net.landavo.utils.Base64Utils;

public class KtcGameCode extends BaseGameCode implements Parcelable
{
    @SerializedName("body") private String body;
    @SerializedName("name") private String name;
    @SerializedName("mimeType") private KtcGameCodeType mimeType;

    public KtcGameCode()
    {

    }

    protected KtcGameCode(Parcel in)
    {
        body = in.readString();
        name = in.readString();
        int tmpMimeType = in.readInt();
        // The MIME type is parceled as its ordinal, with -1 for null, matching writeToParcel; for
        // example 2 reads back as IMAGE_JPEG, so reordering KtcGameCodeType changes what a parcel
        // means.
        mimeType = tmpMimeType == -1 ? null : KtcGameCodeType.values()[tmpMimeType];
    }

    public static final Creator<KtcGameCode> CREATOR = new Creator<KtcGameCode>()
    {
        @Override
        public KtcGameCode createFromParcel(Parcel in)
        {
            return new KtcGameCode(in);
        }

        @Override
        public KtcGameCode[] newArray(int size)
        {
            return new KtcGameCode[size];
        }
    };

    public String getBody() {
        return body;
    }

    public String getName() {
        return name;
    }

    public KtcGameCodeType getMimeType() {
        return mimeType;
    }

    /**
     * Returns decoded string from body
     *
     * @return decoded body string
     */
    public String getDecodedBody()
    {
        if (body == null)
        {
            return null;
        }
        // Stays null if decoding throws UnsupportedEncodingException, so callers get null both for
        // a missing body and for a failed decode; the stack trace is only printed.
        String decodedBody = null;
        try
        {
            decodedBody = Base64Utils.decodeBase64(body);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return decodedBody;
    }

    @Override
    public String getContent()
    {
        return body;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(body);
        parcel.writeString(name);
        parcel.writeInt(mimeType == null ? -1 : mimeType.ordinal());
    }
}
