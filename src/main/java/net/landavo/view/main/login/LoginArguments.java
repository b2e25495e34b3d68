/*
 * Wraps a FragmentArgs bundle. The boolean constructor sets only the return flag, and the setters
 * later add the credentials to the same bundle that getBundle returns.
 */
package net.landavo.view.main.login;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of the login screen: whether a successful login goes back to the screen that
 * opened it, and the email and password that signed in.
 */
public class LoginArguments extends FragmentArgs {

    private static final String KEY_RETURN_BACK = "return_back";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";

    public LoginArguments(boolean returnBack) {
        getBundle().putBoolean(KEY_RETURN_BACK, returnBack);
    }

    public LoginArguments(Bundle bundle) {
        super(bundle);
    }

    public boolean shouldReturnBack() {
        // False when the flag is absent, as it is in a bundle built elsewhere.
        return getBundle().getBoolean(KEY_RETURN_BACK);
    }

    public void setEmail(String email) {
        // Overwrites any earlier value stored under the same key.
        getBundle().putString(KEY_EMAIL, email);
    }

    public void setPassword(String password) {
        getBundle().putString(KEY_PASSWORD, password);
    }
}
