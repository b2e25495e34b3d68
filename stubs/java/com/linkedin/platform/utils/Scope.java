// Stand-in for the LinkedIn Mobile SDK's permission scope (the SDK was never served by a registry).
package com.linkedin.platform.utils;

public class Scope {
    public static final LIPermission R_BASICPROFILE = new LIPermission();
    public static final LIPermission R_EMAILADDRESS = new LIPermission();

    public static Scope build(LIPermission... permissions) {
        // Drops the permissions it is given.
        return new Scope();
    }

    public static class LIPermission {
    }
}
