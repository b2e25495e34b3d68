// Stand-in for the LinkedIn Mobile SDK's access token (the SDK was never served by a registry): no
// sign-in happens, so no token is made here.
package com.linkedin.platform;

public class AccessToken {
    private String value;

    public String getValue() {
        return value;
    }
}
