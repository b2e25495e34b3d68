/*
 * Builds the drawer's three groups once, in the constructor, from DrawerMenuConfig's flags at that
 * moment. Nothing rebuilds them, so after the login state changes the config needs a refresh and a
 * new DrawerMenuManager has to be built. Each entry's Runnable calls one MainNavigator method, and
 * the group titles have no action.
 */
package net.landavo.view.main.drawermenu;

import net.landavo.R;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;

/**
 * The drawer's menu: the shop's screens, then the account's (or the login), then the feedback.
 * A tap opens the entry's screen through the navigator.
 */
public class DrawerMenuManager extends DrawerMenu {

    public DrawerMenuManager(MainViewActivity activity) {
        DrawerMenuConfig config = DrawerMenuConfig.getInstance();
        // Final so that the anonymous Runnables below can capture it.
        final MainNavigator navigator = MainNavigator.getInstance();

        // Shop group: home, feel lucky, gift cards and cart, chained with add().
        groups.add(new DrawerMenuItem(activity.getString(R.string.older_menu_shop), null)
                .add(new DrawerMenuItem(activity.getString(R.string.home), new Runnable() {
                    @Override
                    public void run() {
                        navigator.showHome();
                    }
                }))
                .add(new DrawerMenuItem(activity.getString(R.string.older_menu_feel_lucky), new Runnable() {
                    @Override
                    public void run() {
                        navigator.showFeelLucky();
                    }
                }))
                .add(new DrawerMenuItem(activity.getString(R.string.older_menu_gift_cards), new Runnable() {
                    @Override
                    public void run() {
                        navigator.showGiftCards();
                    }
                }))
                .add(new DrawerMenuItem(activity.getString(R.string.older_menu_cart), new Runnable() {
                    @Override
                    public void run() {
                        navigator.showShoppingCart();
                    }
                })));

        DrawerMenuItem account = new DrawerMenuItem(activity.getString(R.string.older_menu_account), null);
        // Signed in: settings, orders and tickets; otherwise the login entry alone.
        if (config.isLoggedIn()) {
            account.add(new DrawerMenuItem(activity.getString(R.string.older_menu_settings), new Runnable() {
                @Override
                public void run() {
                    navigator.showSettings();
                }
            })).add(new DrawerMenuItem(activity.getString(R.string.older_menu_orders), new Runnable() {
                @Override
                public void run() {
                    navigator.showOrders();
                }
            })).add(new DrawerMenuItem(activity.getString(R.string.older_menu_tickets), new Runnable() {
                @Override
                public void run() {
                    navigator.showTickets();
                }
            }));
            // Checked only inside the signed-in branch, so the dashboard never shows to a
            // signed-out user even when the C2C flag is set.
            if (config.isC2cEnabled()) {
                account.add(new DrawerMenuItem(activity.getString(R.string.older_menu_dashboard), new Runnable() {
                    @Override
                    public void run() {
                        navigator.openDashboard(true);
                    }
                }));
            }
        } else {
            account.add(new DrawerMenuItem(activity.getString(R.string.older_menu_login), new Runnable() {
                @Override
                public void run() {
                    navigator.openLogin(false);
                }
            }));
        }
        groups.add(account);

        // Help group, with feedback as its only entry.
        groups.add(new DrawerMenuItem(activity.getString(R.string.older_menu_help), null)
                .add(new DrawerMenuItem(activity.getString(R.string.older_menu_feedback), new Runnable() {
                    @Override
                    public void run() {
                        navigator.showFeedback();
                    }
                })));
    }
}
