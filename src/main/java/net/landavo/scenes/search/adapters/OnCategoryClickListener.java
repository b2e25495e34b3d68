/*
 * Callback that the search adapters invoke with the SearchCategory of a tapped row.
 */
package net.landavo.scenes.search.adapters;

import net.landavo.scenes.search.network.models.SearchCategory;

public interface OnCategoryClickListener {
    void onCategoryClick(SearchCategory category);
}
