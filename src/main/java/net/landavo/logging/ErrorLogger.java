/*
 * Sends errors and sign-in outcomes to the SLF4J log. report also records a non-fatal exception in
 * Crashlytics, and the two sign-in hooks serve as the app's LoginTracker.
 */
package net.landavo.logging;

import com.crashlytics.android.Crashlytics;

import net.landavo.session.AccountType.LoginMethod;
import net.landavo.tracking.LoginTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes errors and sign-in outcomes to the app log; a reported error also goes to the crash
 * reports.
 */
public class ErrorLogger implements LoginTracker {
    private static final Logger logger = LoggerFactory.getLogger(ErrorLogger.class);

    public void logError(String message) {
        logger.error(message);
    }

    public void report(String message) {
        logger.error(message);
        // The exception is created here, so its stack trace shows the chain of calls into report,
        // not the place where the error arose.
        Crashlytics.logException(new Exception(message));
    }

    @Override
    public void onLoginSuccess(String email, LoginMethod method, boolean automatic) {
        // A success logs at info level and a failure at warn, each with the email, the method and
        // whether the sign-in was automatic.
        logger.info("login of {} with {} succeeded (automatic: {})", email, method, automatic);
    }

    @Override
    public void onLoginFailure(String email, LoginMethod method, boolean automatic) {
        logger.warn("login of {} with {} failed (automatic: {})", email, method, automatic);
    }
}
