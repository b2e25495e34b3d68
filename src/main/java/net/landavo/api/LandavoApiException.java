package net.landavo.api;

/**
 * A call of the shop's API that failed: no reply came, or the shop answered with an error.
 */
public class LandavoApiException extends Exception {

    public LandavoApiException(String message) {
        super(message);
    }

    public LandavoApiException(Throwable cause) {
        super(cause);
    }
}
