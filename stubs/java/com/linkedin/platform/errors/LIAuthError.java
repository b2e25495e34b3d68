// Stand-in for the LinkedIn Mobile SDK's sign-in error (the SDK was never served by a registry).
package com.linkedin.platform.errors;

public class LIAuthError {
    private final String message;

    public LIAuthError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
