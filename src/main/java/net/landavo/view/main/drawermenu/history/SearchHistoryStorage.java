/*
 * Stores the whole history as one JSON array string in private SharedPreferences. load parses that
 * string and save overwrites it.
 */
package net.landavo.view.main.drawermenu.history;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the search history on the device, newest query first.
 */
public class SearchHistoryStorage {

    private static final String PREFERENCES = "search_history";
    private static final String KEY_QUERIES = "queries";

    public static List<String> load(Context context) {
        List<String> queries = new ArrayList<>();
        try {
            // With nothing stored, the default "[]" gives an empty list.
            JSONArray stored = new JSONArray(preferences(context).getString(KEY_QUERIES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                queries.add(stored.getString(i));
            }
        } catch (JSONException e) {
            // a history that can't be read starts again empty
            queries.clear();
        }
        return queries;
    }

    public static void save(Context context, List<String> queries) {
        // Writes the list in its given order; apply() saves in the background, while a load right
        // after still sees the new value from memory.
        preferences(context).edit().putString(KEY_QUERIES, new JSONArray(queries).toString()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
