/*
 * Lists the MIME types a game code can carry; Gson matches JSON strings through SerializedName,
 * and getValue returns that same string.
 */
package net.landavo.commonnetwork.models.ktc;

import com.google.gson.annotations.SerializedName;

public enum KtcGameCodeType
{
    @SerializedName("text/plain") TEXT("text/plain"),
    @SerializedName("image/gif") GIF("image/gif"),
    @SerializedName("image/jpeg") IMAGE_JPEG("image/jpeg"),
    @SerializedName("image/jpg") IMAGE_JPG("image/jpg"),
    @SerializedName("image/png") IMAGE_PNG("image/png");

    KtcGameCodeType(String value)
    {
        this.value = value;
    }

    private String value;

    public String getValue()
    {
        return value;
    }
}
