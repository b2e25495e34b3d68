/*
 * Stores the search in the FragmentArgs bundle under five keys. The phrase constructor delegates
 * to the filter constructor with an empty filter and page 1, then overwrites the search type with
 * the category's name. When a bundle passed in lacks a key, the getters return null, or 0 for the
 * page.
 */
package net.landavo.view.main.search;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of a search: a phrase to look for in a category of search, or a filter (its type,
 * such as "genre", and the id it takes) with the page to start from.
 */
public class SearchArguments extends FragmentArgs {
    private static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";
    private static final String KEY_FILTER_TYPE = "KEY_FILTER_TYPE";
    private static final String KEY_FILTER_VALUE = "KEY_FILTER_VALUE";
    private static final String KEY_PAGE = "KEY_PAGE";

    public SearchArguments(SearchCategory category, String query) {
        this(query, "", "", 1);
        // Example: (title, "chess") stores type "title", query "chess", an empty filter type and
        // value, and page 1.
        getBundle().putString(KEY_SEARCH_TYPE, category.name());
    }

    public SearchArguments(String query, String filterType, String filterValue, int page) {
        // For a filter search, the search type is the filter type itself.
        getBundle().putString(KEY_SEARCH_TYPE, filterType);
        getBundle().putString(KEY_SEARCH_QUERY, query);
        getBundle().putString(KEY_FILTER_TYPE, filterType);
        getBundle().putString(KEY_FILTER_VALUE, filterValue);
        getBundle().putInt(KEY_PAGE, page);
    }

    public SearchArguments(Bundle arguments) {
        super(arguments);
    }

    /**
     * The search category's name for a search by phrase, else the filter's type.
     */
    public String getSearchType() {
        return getBundle().getString(KEY_SEARCH_TYPE);
    }

    public String getSearchQuery() {
        return getBundle().getString(KEY_SEARCH_QUERY);
    }

    /**
     * Empty for a search by phrase.
     */
    public String getFilterType() {
        return getBundle().getString(KEY_FILTER_TYPE);
    }

    public String getFilterValue() {
        return getBundle().getString(KEY_FILTER_VALUE);
    }

    public int getPage() {
        // SearchAdapter requests this page first, then the pages after it.
        return getBundle().getInt(KEY_PAGE);
    }
}
