/*
 * Classifies each character of the password once, in the constructor, and keeps one flag per rule.
 * The getters, getScore and meetsRequirements only read those flags, so a checker describes a
 * single password and never changes. Instances are created through PasswordStrengthChecker.check.
 */
package net.landavo.utils;

/**
 * How a password meets the rules: at least 8 characters, a small letter, a capital letter, a
 * digit, and another character. Each rule met is a point of the score (0 to 5); a password may be
 * used when it meets the first four.
 */
public class PasswordChecker {

    private static final int MIN_LENGTH = 8;

    private final boolean longEnough;
    private final boolean hasLowerCase;
    private final boolean hasUpperCase;
    private final boolean hasDigit;
    private final boolean hasOther;

    PasswordChecker(String password) {
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        boolean other = false;
        // Each character sets exactly one flag. Anything that is not a lower-case letter, an
        // upper-case letter or a digit, such as a space, a symbol or a letter without case, counts
        // as other.
        for (char c : password.toCharArray()) {
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                other = true;
            }
        }
        longEnough = password.length() >= MIN_LENGTH;
        hasLowerCase = lower;
        hasUpperCase = upper;
        hasDigit = digit;
        hasOther = other;
    }

    public int getScore() {
        int score = 0;
        // Example: "abcdefG1" sets length, lower, upper and digit, so it scores 4 and
        // meetsRequirements is true; "abc" scores 1.
        for (boolean rule : new boolean[] { longEnough, hasLowerCase, hasUpperCase, hasDigit, hasOther }) {
            if (rule) {
                score++;
            }
        }
        return score;
    }

    public boolean isLongEnough() {
        return longEnough;
    }

    public boolean hasLowerCase() {
        return hasLowerCase;
    }

    public boolean hasUpperCase() {
        return hasUpperCase;
    }

    public boolean hasDigit() {
        return hasDigit;
    }

    public boolean hasOther() {
        return hasOther;
    }

    public boolean meetsRequirements() {
        return longEnough && hasLowerCase && hasUpperCase && hasDigit;
    }
}
