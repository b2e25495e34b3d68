package net.landavo.scenes.profile;

import android.app.Activity;
import android.content.Intent;

import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;

/** What the profile's tests do first: the splash's currency, a signed-in user, the profile tab. */
public final class Profiles {

    private Profiles() {
    }

    /** Starts the server, stores the currency as the splash does and signs in when asked. */
    public static AppState prepare(boolean signedIn) throws Exception {
        Server.start();
        AppState state = new AppState(Server.context());
        Currency[] loaded = new Currency[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(state.getCurrency(),
                new ItemListener.ItemCallback<Currency>() {
                    @Override
                    public void onSuccess(Currency currency) {
                        loaded[0] = currency;
                    }

                    @Override
                    public void onError(String message, net.landavo.api.ErrorType error) {
                        throw new AssertionError(message);
                    }
                });
        Server.runUntil(() -> loaded[0] != null);
        state.withCurrencyModel(loaded[0]);
        if (signedIn) {
            Server.signIn(state);
        }
        return state;
    }

    /** The profile as the bottom bar's profile tab opens it. */
    public static Activity openProfile() throws Exception {
        Intent intent = new Intent(Server.context(), ProfileActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("selectedPositionArgument", 4);
        Activity profile = Screens.open(intent);
        Screens.run(2);
        return profile;
    }

    /** Opens the screen that a tap on the profile's view starts, as its starter starts it. */
    public static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Activity next = Screens.next(from, 3);
        Screens.run(1);
        return next;
    }

    /** The profile editor opened from the profile, once it shows the loaded account. */
    public static Activity openEditor(Activity profile) throws Exception {
        Activity edit = tap(profile, ViewIds.editProfileBtn);
        Server.runUntil(() -> text(edit, net.landavo.R.id.profile_first_name).equals("Alex")
                && text(edit, net.landavo.R.id.profile_email).equals("alex@example.com"));
        return edit;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void returnTo(Activity parent, Activity child) throws Exception {
        org.junit.Assert.assertTrue(child.isFinishing());
        org.robolectric.shadows.ShadowActivity finished = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), finished.getResultCode(),
                finished.getResultIntent());
        Screens.run(1);
    }

    /** Taps the chooser's row that shows the text. */
    public static void choose(Activity chooser, String text) {
        android.widget.ListView list = chooser.findViewById(net.landavo.R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view that shows the text, or the nearest parent of it that takes taps. */
    public static void tapText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View view = found.get(0);
        while (!view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the action bar's menu item, which must be shown once the menu is rebuilt. */
    public static void tapMenu(Activity activity, int itemId) throws Exception {
        Screens.run(0.5);
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(net.landavo.R.id.toolbar)).getMenu();
        org.junit.Assert.assertTrue(menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
