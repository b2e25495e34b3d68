/*
 * Receives the outcome of every sign-in, with the email, the method and whether the sign-in was
 * automatic.
 */
package net.landavo.tracking;

import net.landavo.session.AccountType.LoginMethod;

/**
 * Records the outcome of each sign-in, by the user or automatic at the start.
 */
public interface LoginTracker {

    void onLoginSuccess(String email, LoginMethod method, boolean automatic);

    void onLoginFailure(String email, LoginMethod method, boolean automatic);
}
