// Stand-in for the LinkedIn Mobile SDK's access token (the SDK was never served by a registry).
package com.linkedin.platform;

public class AccessToken {
    private final String value;

    public AccessToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
