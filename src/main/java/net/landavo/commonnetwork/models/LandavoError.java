/*
 * One error entry from an error response body, holding its message and the numeric "code" field,
 * filled by Gson.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class LandavoError {
    @SerializedName("message")
    private String message;
    /**
     * A primitive int, so a missing "code" reads as 0.
     */
    @SerializedName("code")
    private int statusCode;

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
