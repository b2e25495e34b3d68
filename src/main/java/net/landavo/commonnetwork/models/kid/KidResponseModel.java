package net.landavo.commonnetwork.models.kid;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for responses whose single item sits under "result".
 */
public class KidResponseModel<T> {
    @SerializedName("result")
    private T result;

    public T getResult() {
        return result;
    }
}
