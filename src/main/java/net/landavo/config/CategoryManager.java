package net.landavo.config;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonCategories;
import net.landavo.rest.json.JsonCategory;

/**
 * The categories of each home tab, loaded a page at a time; they are kept for the process, so a
 * tab shown again starts with the pages loaded before.
 */
public class CategoryManager {
    private final Map<String, List<JsonCategory>> categories = new HashMap<>();
    private final Map<String, JsonCategories> lastPages = new HashMap<>();
    private JsonCategories lastResponse;

    public List<JsonCategory> getCategories(String tabName) {
        List<JsonCategory> tab = categories.get(tabName);
        if (tab == null) {
            tab = new ArrayList<>();
            categories.put(tabName, tab);
        }
        return tab;
    }

    /**
     * The page that loaded last, of whichever tab.
     */
    public JsonCategories getLastResponse() {
        return lastResponse;
    }

    public boolean hasNextPage(String tabName) {
        JsonCategories lastPage = lastPages.get(tabName);
        return lastPage == null || lastPage.getPageNumber() < lastPage.getPageCount();
    }

    /**
     * Loads the tab's next page and adds it to the tab's categories; without append the tab starts
     * again from its first page.
     */
    public void downloadNextPageOfCategories(final String tabName, final boolean append, final AppConfig.LoadCallback callback) {
        JsonCategories lastPage = lastPages.get(tabName);
        int page = append && lastPage != null ? lastPage.getPageNumber() + 1 : 1;
        RestClient.getInstance().getCategories(tabName, page, new ResponseCallback<JsonCategories>() {
            @Override
            protected void onSuccess(Request<?> request, JsonCategories response) {
                if (response.isError()) {
                    callback.onErrorMessage(response.getErrorMessage());
                    callback.onError();
                    return;
                }
                if (!append) {
                    getCategories(tabName).clear();
                }
                if (response.getCategories() != null) {
                    getCategories(tabName).addAll(response.getCategories());
                }
                lastPages.put(tabName, response);
                lastResponse = response;
                callback.onSuccess();
            }

            @Override
            protected void onError(Request<?> request, VolleyError error) {
                callback.onErrorMessage(String.valueOf(error.getMessage()));
                callback.onError();
            }
        });
    }
}
