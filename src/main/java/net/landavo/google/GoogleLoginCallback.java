/*
 * By default onFailure only passes on to onFallback, which logs a warning and goes on without
 * Google. A screen overrides onFailure to handle the failure itself, or onFallback to change what
 * falling back means.
 */
package net.landavo.google;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hears that the Google sign-in did not happen. A failure falls back to going on without it,
 * unless the screen handles the failure itself.
 */
public abstract class GoogleLoginCallback {
    private static final Logger logger = LoggerFactory.getLogger(GoogleLoginCallback.class);

    public void onFailure() {
        onFallback();
    }

    public void onFallback() {
        logger.warn("Google sign-in did not happen; going on without it");
    }
}
