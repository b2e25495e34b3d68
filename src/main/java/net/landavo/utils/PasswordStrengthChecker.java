/*
 * Public entry point, needed because the PasswordChecker constructor is package-private.
 */
package net.landavo.utils;

/**
 * Scores a new password against the shop's password rules.
 */
public class PasswordStrengthChecker {

    public static PasswordChecker check(String password) {
        return new PasswordChecker(password);
    }
}
