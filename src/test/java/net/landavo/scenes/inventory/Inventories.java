/*
 * Setup and waiting helpers shared by the inventory tests. signedIn prepares the server and a
 * session. firstPage fetches page 1 straight from InventoryService, and openKeys and openCard open
 * screens with the intents the app itself builds. runUntil, await and following run the app in
 * small steps until a text or a started activity appears, then assert, so a timeout fails and
 * lists what was on screen. tap and find walk the shown view tree for an exact text.
 */
package net.landavo.scenes.inventory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.InventoryService;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.collections.InventoryCollectionActivity;
import net.landavo.session.AppState;

/** What the inventory's tests do first, and how they wait for the app and tap what the user taps. */
final class Inventories {

    private Inventories() {
    }

    /** Starts the server, stores the currency as the splash does and signs in. */
    static AppState signedIn() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        // The AppState returned by storeCurrency is the one that is signed in and handed back, so
        // the currency and the session live on one object.
        AppState state = Server.storeCurrency(new AppState(Server.context()));
        Server.signIn(state);
        return state;
    }

    /** The first inventory page, asked for as the overview asks for it. */
    static ArrayList<InventoryItem> firstPage(AppState state) throws Exception {
        RequestParameters parameters = new RequestParameters();
        parameters.setNumber(1);
        parameters.setType("landavo");
        // answer is passed as the service's callback; await() then yields the response whose data
        // is read below.
        Server.Answer<InventoryResponse> answer = new Server.Answer<>();
        new InventoryService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.inventory_host, "v2"), state)
                .getInventory(parameters, answer);
        // Copied into an ArrayList, the type that openKeys and the intent builder's setItems take.
        return new ArrayList<>(answer.await().data.getEmbedded().getCards());
    }

    /** The keys' collection as the overview opens it, with the cards it has loaded (or null). */
    static Activity openKeys(ArrayList<InventoryItem> cards) throws Exception {
        // View type 0 goes with the keys' title here, as 1 goes with the collectibles' title in
        // InventoryTest.
        Intent intent = new InventoryCollectionActivity.IntentBuilder(R.string.inventory_collection_title_keys)
                .setItems(cards)
                .setViewType(0)
                .createIntent(Server.context());
        return Screens.open(intent);
    }

    /** Opens the keys' collection and taps the named card; returns the card's screen. */
    static Activity openCard(AppState state, String name) throws Exception {
        Activity keys = openKeys(firstPage(state));
        // Waits for the name first, so the grid's cells are bound before they are searched.
        await(keys, name);
        RecyclerView grid = keys.findViewById(R.id.rv_inventory_items);
        // Only cells currently laid out in the RecyclerView are searched, so the named card must
        // be among those on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView title = cell.findViewById(R.id.tv_item_title);
            // Cells without a title view are skipped; the whole card container is clicked, not
            // just the title.
            if (title != null && name.equals(title.getText().toString())) {
                cell.findViewById(R.id.cv_card_container).performClick();
            }
        }
        Activity card = following(keys);
        // The card's screen is taken as loaded once "Metacritic" shows among its details.
        await(card, "Metacritic");
        return card;
    }

    /** Runs the app, its clock too, until the condition holds, for at most ten seconds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is real time, while each round runs the app a tenth; a condition that already
        // holds returns before any round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(0.1);
        }
    }

    /** Runs the app until the activity shows the text. */
    static void await(Activity activity, String text) throws InterruptedException {
        runUntil(() -> Screens.texts(activity).contains(text));
        // runUntil returns quietly on timeout, so this assert is what turns a missing text into a
        // failure listing the texts that were shown.
        assertTrue(text + " is not in " + Screens.texts(activity), Screens.texts(activity).contains(text));
    }

    /** Runs the app until the activity starts another one, opens that and returns it. */
    static Activity following(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array the
        // first time it is non-null; the one-element array lets the lambda write to it.
        runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", started[0]);
        return Screens.open(started[0]);
    }

    /** Taps the shown view with this text. */
    static void tap(Activity activity, String text) {
        // The search starts at the window's decor view, so any shown text in the activity can be
        // found.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is not in " + Screens.texts(activity), view);
        view.performClick();
    }

    private static View find(View view, String text) {
        // A hidden view prunes its whole subtree, so text inside a hidden layout is never tapped.
        if (!view.isShown()) {
            return null;
        }
        // Only an exact, full-text match counts, and the first one in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
