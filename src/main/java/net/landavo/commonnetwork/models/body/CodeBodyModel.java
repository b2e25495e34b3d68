package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that trades a sign-in code for a token.
 */
public class CodeBodyModel {
    @SerializedName("code")
    private String code;
    @SerializedName("app_version")
    private String appVersion;

    public CodeBodyModel(String code, String appVersion) {
        this.code = code;
        this.appVersion = appVersion;
    }
}
