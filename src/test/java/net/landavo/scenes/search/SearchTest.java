package net.landavo.scenes.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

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
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.search.adapters.SearchResultsAdapter;
import net.landavo.scenes.search.adapters.SuggestionsAdapter;
import net.landavo.scenes.search.filter.SearchFilterActivity;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.loaders.ItemListener;
import standin.StandInServer;

/**
 * Search from the bottom bar: suggestions while typing, results with their prices, paging and
 * filters, the currency change, the retry of a failed search and the hidden push-token dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SearchTest {

    private AppState appState;

    @Before
    public void setUp() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        appState = new AppState(Server.context());
        storeCurrency("EUR");
        // More of the catalogue than the seed has, for the search only: three Skyward titles
        JsonArray categories = seed().getAsJsonArray("categories");
        categories.add(JsonParser.parseString("{\"entity_id\":21,\"name\":\"Skyward Legends II\",\"image\":null,"
                + "\"platform\":2,\"region\":2,\"regular_price\":39.99,\"min_price\":39.99,\"metacritic_score\":70,\"lists\":[]}"));
        categories.add(JsonParser.parseString("{\"entity_id\":22,\"name\":\"Skyward Tactics\",\"image\":null,"
                + "\"platform\":1,\"region\":1,\"regular_price\":19.99,\"min_price\":9.99,\"metacritic_score\":null,\"lists\":[]}"));
        JsonArray products = seed().getAsJsonArray("products");
        products.add(JsonParser.parseString("{\"entity_id\":2101,\"category_id\":21,\"name\":\"Skyward Legends II\","
                + "\"price\":39.99,\"product_type\":\"virtual\",\"stock\":5}"));
        products.add(JsonParser.parseString("{\"entity_id\":2201,\"category_id\":22,\"name\":\"Skyward Tactics\","
                + "\"price\":9.99,\"product_type\":\"virtual\",\"stock\":5}"));
    }

    /** The stand-in server's seeded data, which each Server.start() seeds afresh. */
    private static JsonObject seed() throws Exception {
        Field field = StandInServer.class.getDeclaredField("data");
        field.setAccessible(true);
        Object data = field.get(null);
        Field seed = data.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return (JsonObject) seed.get(data);
    }

    private void storeCurrency(String code) throws InterruptedException {
        Object[] loaded = new Object[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(code, new ItemListener.ItemCallback<Currency>() {
            @Override
            public void onSuccess(Currency currency) {
                loaded[0] = currency;
            }

            @Override
            public void onError(String message, ErrorType error) {
                loaded[0] = message;
            }
        });
        Server.runUntil(() -> loaded[0] != null);
        appState.withCurrency(code).withCurrencyModel((Currency) loaded[0]);
    }

    /** Opens search as the bottom bar's search tab does. */
    private static Activity openSearch() throws Exception {
        Activity home = Screens.open(new Intent(Server.context(), MainActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).clickItem(BottomTab.SEARCH.getValue());
        return Screens.next(home, 1);
    }

    private static RecyclerView list(Activity search) {
        return search.findViewById(R.id.search_list);
    }

    /** The titles that the list shows, suggestions or results. */
    private static List<String> titles(Activity search) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(search);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView title = item.findViewById(R.id.item_title);
            if (title == null) {
                title = item.findViewById(R.id.search_trending_item);
            }
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static void submit(Activity search, String query) throws Exception {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Server.runUntil(() -> list(search).getAdapter() instanceof SearchResultsAdapter && !titles(search).isEmpty());
        Screens.run(1);
    }

    private static void stopServer() throws Exception {
        Field field = StandInServer.class.getDeclaredField("server");
        field.setAccessible(true);
        ((HttpServer) field.get(null)).stop(0);
        field.set(null, null);
    }

    @Test
    public void typingSuggestsAndASuggestionShowsItsResultsWhichOpenTheCategory() throws Exception {
        Activity search = openSearch();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("sk");
        Screens.run(1);
        input.setText("sky");
        Server.runUntil(() -> list(search).getAdapter() instanceof SuggestionsAdapter && titles(search).size() == 3);
        Screens.run(0.2);
        assertEquals("[Skyward Legends, Skyward Legends II, Skyward Tactics]", titles(search).toString());

        list(search).getChildAt(2).performClick();
        Server.runUntil(() -> list(search).getAdapter() instanceof SearchResultsAdapter);
        Screens.run(1);
        assertEquals("Skyward Tactics", input.getText().toString());
        assertEquals("[Skyward Tactics]", titles(search).toString());
        // The price of the cheapest offer, its discount from the official price, and the count
        assertTrue(Screens.texts(search).toString(), Screens.texts(search).containsAll(java.util.Arrays.asList("1 results", "€ 9.99", "19.99", "-50%")));

        list(search).getChildAt(1).performClick();
        Intent category = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(22, category.getIntExtra("categoryIdArgument", 0));
    }

    @Test
    public void resultsPageOnAsTheListScrolls() throws Exception {
        seed().getAsJsonObject("catalog_settings").addProperty("page_size", 2);
        Activity search = openSearch();
        submit(search, "skyward");
        // Two to a page: the second page follows as the list shows the end of the first
        Server.runUntil(() -> titles(search).size() == 3);
        list(search).scrollBy(0, 2000);
        Screens.run(1);
        assertEquals("[Skyward Legends, Skyward Legends II, Skyward Tactics]", titles(search).toString());
        assertTrue(Screens.texts(search).contains("3 results"));
    }

    @Test
    public void theFiltersNarrowTheResults() throws Exception {
        Activity home = Screens.open(new Intent(Server.context(), MainActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).clickItem(BottomTab.SEARCH.getValue());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Activity search = controller.get();
        submit(search, "skyward");
        assertEquals(3, titles(search).size());

        search.findViewById(R.id.filters_button).performClick();
        Intent filtersIntent = shadowOf(search).getNextStartedActivity();
        controller.pause().stop();
        Activity filters = Screens.open(filtersIntent);
        Screens.run(2);
        assertTrue(Screens.texts(filters).toString(), Screens.texts(filters).contains("All platforms"));
        // At least 80 on metacritic
        filters.findViewById(R.id.search_filter_meta_critic_range_4).performClick();
        filters.findViewById(R.id.search_filters_btn_submit).performClick();
        assertTrue(filters.isFinishing());
        controller.restart().start();
        shadowOf(search).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        controller.resume();
        Server.runUntil(() -> titles(search).size() == 1);
        assertEquals("[Skyward Legends]", titles(search).toString());
    }

    @Test
    public void aCurrencyChangeClearsTheResultsAndTheNextShowTheNewCurrency() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Server.context(), SearchActivity.class)).setup();
        Activity search = controller.get();
        submit(search, "tactics");
        controller.pause().stop();

        storeCurrency("USD");
        LocalBroadcastManager.getInstance(search).sendBroadcast(CurrencyChangeReceiver.createCurrencyIntent());
        Screens.run(0.2);
        controller.restart().start().resume();
        Screens.run(0.5);
        assertEquals(1, list(search).getAdapter().getItemCount());

        submit(search, "tactics");
        assertTrue(Screens.texts(search).toString(), Screens.texts(search).contains("$ 10.79"));
    }

    @Test
    public void aFailedSearchOffersARetryThatShowsTheResults() throws Exception {
        Activity search = openSearch();
        stopServer();
        try {
            EditText input = search.findViewById(R.id.search_input);
            input.setText("frostpeak");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screens.run(2);
            assertTrue(Screens.texts(search).contains(search.getString(R.string.retry_request_message)));

            Server.start();
            search.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
            Server.runUntil(() -> titles(search).contains("Frostpeak Odyssey"));
        } finally {
            Server.start();
        }
    }

    @Test
    public void theHiddenQueryShowsThePushTokenToCopy() throws Exception {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.search_input)).setText("give_me_fancy_token");
        Screens.run(0.5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(dialog.isShowing());
        assertEquals(token, shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(0.2);
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
