package net.landavo.commonnetwork.models.parameters;

import b.c.b.a.c_2;

/**
 * Redirect targets sent with an order request, stored under the snake_case keys given in the
 * annotations.
 */
public class OrderParameters
{
    @c_2("fail_url")
    private String failUrl;

    @c_2("success_url")
    private String successUrl;

    public String getFailUrl()
    {
        return this.failUrl;
    }

    public String getSuccessUrl()
    {
        return this.successUrl;
    }

    public void setFailUrl(final String paramString)
    {
        this.failUrl = paramString;
    }

    public void setSuccessUrl(final String paramString)
    {
        this.successUrl = paramString;
    }
}
