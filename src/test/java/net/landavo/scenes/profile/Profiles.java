/*
 * Shared steps for the profile tests: they start the server with a stored currency, optionally
 * sign in, open the profile and follow taps to the screens those taps start. Each helper that
 * starts a screen returns the next activity found by Screens.next and runs briefly so the new
 * screen lays out before the caller reads it. The view helpers find views by text or id and tap
 * them; tapMenu drives the toolbar menu and text reads a TextView.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.session.AppState;

/** The profile tests' steps: the splash's currency, a signed-in user, taps, and results. */
public final class Profiles {

    private Profiles() {
    }

    /** Starts the server, stores the currency model as the splash does and signs in when asked. */
    public static AppState prepare(boolean signedIn) throws Exception {
        // Runs first, so every test starts from freshly seeded data before the currency and
        // sign-in are set up.
        Server.start();
        AppState state = Server.storeCurrency(new AppState(Server.context()));
        if (signedIn) {
            Server.signIn(state);
        }
        return state;
    }

    /** Ends the session on KID's side only, as a logout on another device would. */
    public static void endSessionElsewhere(AppState state) throws Exception {
        // Blocks until the logout answer arrives; a status other than 200 fails the test, so the
        // caller knows the session really ended.
        Server.Answer<KidArrayResponseModel<KidUserModel>> ended = new Server.Answer<>();
        new KidRequest(Server.context().getString(R.string.kid_api_url), state).logout(ended);
        assertEquals(200, ended.await().status);
    }

    public static Activity openProfile() throws Exception {
        Activity profile = Screens.open(new Intent(Server.context(), ProfileActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("selectedPositionArgument", 4));
        // Runs two more so the profile's first loads can finish before a test reads it.
        Screens.run(2);
        return profile;
    }

    public static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // The wait of 3 is given for the started screen to appear; the following run(1) lets it
        // lay out before the caller inspects it.
        Activity next = Screens.next(from, 3);
        Screens.run(1);
        return next;
    }

    /** The profile editor opened from the profile, once it shows the loaded account. */
    public static Activity openEditor(Activity profile) throws Exception {
        Activity edit = tap(profile, ViewIds.editProfileBtn);
        // Waits until both name and email show the seeded account, so a test's edits start from
        // loaded values.
        Server.runUntil(() -> text(edit, R.id.profile_first_name).equals("Alex")
                && text(edit, R.id.profile_email).equals("alex@example.com"));
        return edit;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void returnTo(Activity parent, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        ShadowActivity finished = shadowOf(child);
        // Robolectric does not pass results between activities by itself, so the finished child's
        // code and intent are delivered to the parent through its shadow.
        shadowOf(parent).receiveResult(child.getIntent(), finished.getResultCode(), finished.getResultIntent());
        Screens.run(1);
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; if no view shows the text, get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    /** Taps the view that shows the text, or the nearest parent of it that takes taps. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        // Climbs to the first clickable ancestor, for example from a row's text to its clickable
        // container. The cast assumes every parent is a View, so reaching the root without a
        // clickable one fails.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void choose(Activity chooser, String text) {
        ListView list = chooser.findViewById(R.id.list_view);
        // Finds the adapter position of the matching row, then turns it into a child index by
        // subtracting the first visible position; for example, position 7 with first visible 5 is
        // child 2.
        int position = list.getPositionForView(find(list, text));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Taps the action bar's menu item, which must be shown once the menu is rebuilt. */
    public static void tapMenu(Activity activity, int itemId) throws Exception {
        // Runs briefly first so the rebuilt menu reflects current state. The visibility check
        // fails the test rather than performing an action the user could not see.
        Screens.run(0.5);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    public static String text(Activity activity, int id) {
        // The cast requires the id to belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
