/*
 * Defines the Google sign-in that a screen drives: it checks availability, connects and
 * disconnects with its own lifecycle, starts signIn, and sends back the activity result whose
 * request code the sign-in claims, so that handleResult can finish the sign-in.
 */
package net.landavo.google;

/**
 * Sign-in with a Google account on the device, for the screen that owns it: the screen connects
 * and disconnects it with its own start and stop, and hands it the results of the requests that it
 * handles.
 */
public interface GoogleLogin {

    /**
     * Whether the device has the Google Play services that the sign-in needs.
     */
    boolean isAvailable();

    void connect();

    void disconnect();

    void pause();

    void release();

    void destroy();

    void signIn();

    void startLogin();

    void signOut();

    boolean handlesRequestCode(int requestCode);

    boolean handlesRequest(int requestCode);

    void handleResult(int resultCode);
}
