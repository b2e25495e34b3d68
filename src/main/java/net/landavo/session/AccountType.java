/*
 * Holds only the nested enum, whose constant names UserSession stores and parses back with
 * valueOf.
 */
package net.landavo.session;

/**
 * Kinds of account sign-in of the older screens.
 */
public class AccountType {

    /**
     * How the user last signed in; a stored method other than none is tried again at the next
     * start.
     */
    public enum LoginMethod {
        none,
        GooglePlus,
        Landavo,
        Facebook,
        Twitter,
        Linkedin
    }
}
