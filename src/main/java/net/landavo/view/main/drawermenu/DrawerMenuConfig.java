/*
 * Keeps a snapshot of the session's login and C2C flags in an eager singleton. Both flags read
 * false until refresh() runs and keep the values read until the next refresh(), so it has to run
 * before a DrawerMenuManager is built.
 */
package net.landavo.view.main.drawermenu;

import net.landavo.LandavoApplication;
import net.landavo.session.UserSession;

/**
 * What the drawer offers, taken from the session when the drawer is set up: the account's entries
 * once signed in, the seller's dashboard for a C2C seller.
 */
public class DrawerMenuConfig {

    private static final DrawerMenuConfig instance = new DrawerMenuConfig();

    private boolean loggedIn;
    private boolean c2cEnabled;

    public static DrawerMenuConfig getInstance() {
        return instance;
    }

    public void refresh() {
        UserSession session = LandavoApplication.getInstance().getUserSession();
        loggedIn = session.isLoggedIn();
        c2cEnabled = session.isC2cEnabled();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isC2cEnabled() {
        return c2cEnabled;
    }
}
