package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a new account email address.
 */
public class UpdateEmailBodyModel {
    @SerializedName("email")
    private String email;

    public UpdateEmailBodyModel(String email) {
        this.email = email;
    }
}
