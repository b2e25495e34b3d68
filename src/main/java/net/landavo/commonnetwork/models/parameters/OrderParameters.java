/*
 * Holds the fail and success URLs, which Gson maps to and from the JSON keys fail_url and
 * success_url. Both fields stay null until their setters are called.
 */
package net.landavo.commonnetwork.models.parameters;

import com.google.gson.annotations.SerializedName;

public class OrderParameters
{
    @SerializedName("fail_url")
    private String failUrl;

    @SerializedName("success_url")
    private String successUrl;

    public String getFailUrl()
    {
        return this.failUrl;
    }

    public String getSuccessUrl()
    {
        return this.successUrl;
    }

    public void setFailUrl(final String failUrl)
    {
        this.failUrl = failUrl;
    }

    public void setSuccessUrl(final String successUrl)
    {
        this.successUrl = successUrl;
    }
}
