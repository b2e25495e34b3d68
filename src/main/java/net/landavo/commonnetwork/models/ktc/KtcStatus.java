/*
 * Card states claimed and owned; Gson maps each JSON string through SerializedName, and getValue
 * returns the same string.
 */
package net.landavo.commonnetwork.models.ktc;

import com.google.gson.annotations.SerializedName;

public enum KtcStatus
{
    @SerializedName("claimed") CLAIMED("claimed"),
    @SerializedName("owned") OWNED("owned");

    KtcStatus(String value)
    {
        this.value = value;
    }

    private String value;

    public String getValue()
    {
        return value;
    }
}
