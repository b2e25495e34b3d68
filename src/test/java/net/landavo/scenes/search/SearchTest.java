/*
 * Runs the search screen against the server with two extra Skyward titles added to its seed. It
 * checks suggestions, results with prices, paging, filters, the retry after a failed request and
 * the hidden push-token dialog. setUp edits the seed by reflection after Server.start, because
 * each start reseeds it. Search is opened from the main screen's bottom bar and built with an
 * ActivityController, so tests can drive its lifecycle. The helpers read titles from the list and
 * tell suggestions from results by the adapter's type.
 */
package net.landavo.scenes.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.search.adapters.SearchResultsAdapter;
import net.landavo.scenes.search.adapters.SuggestionsAdapter;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import standin.StandInServer;

/** Search: suggestions, results with prices, paging, filters, the retry and the push-token dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Turns off CloseGuard's warnings about unclosed resources for these runs.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        Server.storeCurrency(new AppState(Server.context()));
        // Two more Skyward titles with an offer each, for this test's searches only
        seed().getAsJsonArray("categories").add(JsonParser.parseString("{'entity_id':21,'name':'Skyward Legends II',"
                + "'platform':2,'region':2,'regular_price':39.99,'min_price':39.99,'metacritic_score':70,'lists':[]}"));
        seed().getAsJsonArray("categories").add(JsonParser.parseString("{'entity_id':22,'name':'Skyward Tactics',"
                + "'platform':1,'region':1,'regular_price':19.99,'min_price':9.99,'metacritic_score':null,'lists':[]}"));
        // Each product links to its title through category_id; the 9.99 offer against a regular
        // 19.99 gives the discount the first test expects.
        seed().getAsJsonArray("products").add(JsonParser.parseString("{'entity_id':2101,'category_id':21,"
                + "'name':'Skyward Legends II','price':39.99,'product_type':'virtual','stock':5}"));
        seed().getAsJsonArray("products").add(JsonParser.parseString("{'entity_id':2201,'category_id':22,"
                + "'name':'Skyward Tactics','price':9.99,'product_type':'virtual','stock':5}"));
    }

    /** The stand-in server's data, seeded afresh by each Server.start(). */
    private static JsonObject seed() throws Exception {
        // Reads the private static data field and its seed field by reflection. data.get(null)
        // works only because data is static, and renaming either field breaks every test here.
        Field data = StandInServer.class.getDeclaredField("data");
        data.setAccessible(true);
        Field seed = data.getType().getDeclaredField("seed");
        seed.setAccessible(true);
        return (JsonObject) seed.get(data.get(null));
    }

    /** Opens search as the bottom bar's search tab does. */
    private static ActivityController<SearchActivity> openSearch() throws Exception {
        Activity home = Screens.open(new Intent(Server.context(), MainActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).clickItem(BottomTab.SEARCH.getValue());
        // Builds search from the intent the bottom bar started, so its extras carry over; setup()
        // takes it through create, start and resume, and the controller is returned for lifecycle
        // steps.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static RecyclerView list(Activity search) {
        return search.findViewById(R.id.search_list);
    }

    /** The titles of the suggestions or results on screen. */
    private static List<String> titles(Activity search) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(search).getChildCount(); i++) {
            View item = list(search).getChildAt(i);
            // Result rows carry item_title and suggestion rows search_trending_item; a row with
            // neither gives null and is skipped.
            TextView title = item.findViewById(item.findViewById(R.id.item_title) != null ? R.id.item_title : R.id.search_trending_item);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static void submit(Activity search, String query) throws Exception {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(query);
        // Sends the search action as the keyboard would. The wait lasts until the adapter has
        // switched to results and at least one title shows.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Server.runUntil(() -> list(search).getAdapter() instanceof SearchResultsAdapter && !titles(search).isEmpty());
        Screens.run(1);
    }

    @Test
    public void typingSuggestsAndASuggestionShowsItsResultsWhichOpenTheCategory() throws Exception {
        Activity search = openSearch().get();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("sk");
        Screens.run(1);
        input.setText("sky");
        // Three suggestions: the seeded Skyward Legends and the two titles added in setUp.
        Server.runUntil(() -> list(search).getAdapter() instanceof SuggestionsAdapter && titles(search).size() == 3);
        Screens.run(0.2);
        assertEquals("[Skyward Legends, Skyward Legends II, Skyward Tactics]", titles(search).toString());

        // Child 2 is the third suggestion, Skyward Tactics, whose text then fills the input.
        list(search).getChildAt(2).performClick();
        Server.runUntil(() -> list(search).getAdapter() instanceof SearchResultsAdapter);
        Screens.run(1);
        assertEquals("Skyward Tactics", input.getText().toString());
        assertEquals("[Skyward Tactics]", titles(search).toString());
        // The count, the price of the cheapest offer and its discount from the official price
        assertTrue(Screens.texts(search).containsAll(java.util.Arrays.asList("1 results", "€ 9.99", "19.99", "-50%")));

        // Taps child 1, whose category intent must carry 22, the entity_id of Skyward Tactics in
        // the seed.
        list(search).getChildAt(1).performClick();
        Intent category = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The default of 0 is returned only if the categoryIdArgument extra is missing.
        assertEquals(22, category.getIntExtra("categoryIdArgument", 0));
    }

    @Test
    public void resultsPageOnAsTheListScrolls() throws Exception {
        // Set before search opens, so the first request already uses pages of two.
        seed().getAsJsonObject("catalog_settings").addProperty("page_size", 2);
        Activity search = openSearch().get();
        submit(search, "skyward");
        // The second page follows as the list shows the end of the first; the third is empty
        Server.runUntil(() -> titles(search).size() == 3);
        // The extra scroll asks for the empty third page; the titles must stay at three, with none
        // repeated.
        list(search).scrollBy(0, 2000);
        Screens.run(1);
        assertEquals("[Skyward Legends, Skyward Legends II, Skyward Tactics]", titles(search).toString());
        assertTrue(Screens.texts(search).contains("3 results"));
    }

    @Test
    public void theFiltersNarrowTheResults() throws Exception {
        ActivityController<SearchActivity> controller = openSearch();
        Activity search = controller.get();
        submit(search, "skyward");
        search.findViewById(R.id.filters_button).performClick();
        Intent filtersIntent = shadowOf(search).getNextStartedActivity();
        // Pausing and stopping search mirrors it going behind the filters screen, so the later
        // restart follows the real order.
        controller.pause().stop();
        Activity filters = Screens.open(filtersIntent);
        Screens.run(2);
        assertTrue(Screens.texts(filters).containsAll(java.util.Arrays.asList("All platforms", "All regions")));
        // At least 80 on metacritic
        filters.findViewById(R.id.search_filter_meta_critic_range_4).performClick();
        filters.findViewById(R.id.search_filters_btn_submit).performClick();
        assertTrue(filters.isFinishing());

        // Restart and start come before the result and resume after it, the order Android uses to
        // deliver onActivityResult.
        controller.restart().start();
        shadowOf(search).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        controller.resume();
        // The added titles score 70 and null, so neither passes the filter; one title remains.
        Server.runUntil(() -> titles(search).size() == 1);
        assertEquals("[Skyward Legends]", titles(search).toString());
    }

    @Test
    public void aFailedSearchOffersARetryThatShowsTheResults() throws Exception {
        Activity search = openSearch().get();
        // The server stops after search opens, so only the query itself fails.
        StandInServer.stop();
        try {
            EditText input = search.findViewById(R.id.search_input);
            input.setText("frostpeak");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screens.run(2);
            // The retry is offered with the retry_request_message text, shown in a snackbar.
            assertTrue(Screens.texts(search).contains(search.getString(R.string.retry_request_message)));
            Server.start();
            // The snackbar's action button is found through the design library's id on the whole
            // window.
            search.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
            Server.runUntil(() -> titles(search).contains("Frostpeak Odyssey"));
        } finally {
            // Restarts the server even if the test fails, so the following tests find it running.
            Server.start();
        }
    }

    @Test
    public void theHiddenQueryShowsThePushTokenToCopy() throws Exception {
        Activity search = openSearch().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("give_me_fancy_token");
        // Typing the hidden query is enough to open the dialog; no search action is sent.
        Screens.run(0.5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The dialog's whole message must be the Firebase token.
        assertEquals(token, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(0.2);
        ClipboardManager clipboard = search.getSystemService(ClipboardManager.class);
        // The positive button puts the token on the clipboard as the first clip item.
        assertEquals(token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
