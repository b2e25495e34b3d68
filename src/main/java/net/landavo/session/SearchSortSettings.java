/*
 * Wraps an AdvancedSearch without copying it, so every setter writes straight into that object and
 * anyone holding it sees the change. A wrapper made before the session's clear keeps pointing at
 * the old, replaced instance.
 */
package net.landavo.session;

/**
 * The sort order of the search: the field to sort by ("bestseller", "name", "metacritic_score",
 * "min_price") and its direction ("asc" or "desc"), kept in the session's advanced search, where
 * the search and the saved searches read them.
 */
public class SearchSortSettings {
    private final AdvancedSearch advancedSearch;

    public SearchSortSettings(AdvancedSearch advancedSearch) {
        this.advancedSearch = advancedSearch;
    }

    public String getSortField() {
        return advancedSearch.getSortBy();
    }

    public void setSortField(String sortField) {
        advancedSearch.setSortBy(sortField);
    }

    public String getSortDirection() {
        return advancedSearch.getAscDesc();
    }

    public void setSortDirection(String sortDirection) {
        advancedSearch.setAscDesc(sortDirection);
    }
}
