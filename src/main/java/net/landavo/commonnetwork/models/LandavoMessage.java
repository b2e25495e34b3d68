/*
 * Generic wrapper that Gson fills from a body's "messages" key, typed by the caller's parameter T.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class LandavoMessage<T> {
    @SerializedName("messages")
    private T messages;

    public T getMessages() {
        return messages;
    }
}
