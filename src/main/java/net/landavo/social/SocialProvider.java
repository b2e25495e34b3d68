/*
 * Maps each social network to the key that SocialLogin sends to the server as the provider of a
 * social sign-in.
 */
package net.landavo.social;

/**
 * The social networks that a user can sign in with, under the keys that the server's list of
 * sign-in methods uses.
 */
public enum SocialProvider {
    GOOGLE_PLUS("google_plus"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    LINKEDIN("linkedin");

    private final String key;

    SocialProvider(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
