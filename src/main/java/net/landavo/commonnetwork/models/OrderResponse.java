/*
 * Holds the result of placing an order: its increment id, its entity id kept as a string, and a
 * redirect URL, all filled by Gson. There are getters only.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @SerializedName("order_increment_id")
    private String orderIncrementId;
    @SerializedName("order_entity_id")
    private String orderEntityId;
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getOrderEntityId() {
        return orderEntityId;
    }

    public String getOrderIncrementId() {
        return orderIncrementId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
