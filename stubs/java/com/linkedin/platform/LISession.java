// Stand-in for the LinkedIn Mobile SDK's session (the SDK was never served by a registry): no
// sign-in happens, so it holds no token.
package com.linkedin.platform;

public class LISession {

    public AccessToken getAccessToken() {
        return null;
    }
}
