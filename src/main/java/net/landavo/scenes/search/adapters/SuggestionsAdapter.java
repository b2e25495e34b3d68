/*
 * Lists search suggestions: one row per SearchCategory with the current query bolded in its name,
 * then one footer row whose progress content shows while more suggestions load. setQueryAndResults
 * replaces both the query and the list, and appendResults extends the list in place. Those two,
 * setLoadingMore and clearResults all refresh the whole list. Tapping a row passes its category to
 * the click listener.
 */
package net.landavo.scenes.search.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.R;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;
import net.landavo.scenes.search.holder.TrendingItemViewHolder;
import net.landavo.scenes.search.network.models.SearchCategory;
import net.landavo.scenes.search.network.models.SearchResult;

public class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnCategoryClickListener categoryClickListener;
    private SearchResult results;
    private String query;
    private boolean loadingMore = false;

    /**
     * Bolds the first case-insensitive match of the trimmed query in text. For example, text "Dark
     * Souls" with query " souls " finds "souls" at 5 and bolds characters 5 to 10. Without a query
     * or a match, the text is returned unstyled.
     */
    private Spannable highlightQuery(String text) {
        Spannable spannable = new SpannableString(text);
        if (query != null) {
            String trimmed = query.trim();
            int queryPosition = text.toLowerCase().indexOf(trimmed.toLowerCase());
            if (queryPosition >= 0) {
                spannable.setSpan(
                    new StyleSpan(Typeface.BOLD), queryPosition,
                    queryPosition + trimmed.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public int getItemCount() {
        // The item count plus the footer, which is present even with no results.
        return (results != null && results.getItems() != null ? results.getItems().size() : 0) + 1;
    }

    public void setQueryAndResults(String query, SearchResult results) {
        this.query = query;
        this.results = results;
        notifyDataSetChanged();
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    /**
     * Mutates the list held by results, so setQueryAndResults must have given a result with a
     * non-null list first; the query stays unchanged.
     */
    public void appendResults(SearchResult results) {
        this.results.getItems().addAll(results.getItems());
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loadingMore) {
        // The flag is set true only with more than 10 suggestions; clearing it always applies.
        if (!loadingMore || (results != null && results.getItems().size() > 10)) {
            this.loadingMore = loadingMore;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_suggestions_footer_progress, parent, false);
            return new CollapsibleViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_suggestion_item, parent, false);
        return new TrendingItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last position is the footer; there is no header, so item rows index the list
        // directly.
        if (position == getItemCount() - 1) {
            ((CollapsibleViewHolder) holder).setContentVisible(loadingMore);
        } else {
            SearchCategory category = results.getItems().get(position);
            ((TrendingItemViewHolder) holder).getTitle().setText(highlightQuery(category.getName()));
            // The listener field is read at click time, so with none set the tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (categoryClickListener != null)
                    categoryClickListener.onCategoryClick(category);
            });
        }
    }

    // 12: footer, 11: suggestion item.
    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) ? 12 : 11;
    }

    public void clearResults() {
        this.results = null;
        notifyDataSetChanged();
    }
}
