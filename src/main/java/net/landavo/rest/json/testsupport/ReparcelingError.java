package net.landavo.rest.json.testsupport;

/**
 * Error that happens during reparcelling
 */
public final class ReparcelingError extends RuntimeException {
	/**
	 * Package-private, so only the test support classes create it.
	 */
	ReparcelingError(String msg, Throwable cause) {
		super(msg, cause);
	}

}
