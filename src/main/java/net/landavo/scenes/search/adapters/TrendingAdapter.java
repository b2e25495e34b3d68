/*
 * Binds a trending section: a label row at position 0 and, after it, one row per SearchCategory
 * from results, showing its name and reporting taps to the click listener. setResults replaces the
 * data and refreshes the list. getItemViewType and onCreateViewHolder map position 0 to the label
 * holder and every later position to an item holder.
 */
package net.landavo.scenes.search.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.R;
import net.landavo.scenes.search.holder.TrendingItemViewHolder;
import net.landavo.scenes.search.holder.TrendingLabelViewHolder;
import net.landavo.scenes.search.network.models.SearchCategory;
import net.landavo.scenes.search.network.models.SearchResult;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnCategoryClickListener categoryClickListener;
    /**
     * Read only in onBindViewHolder, offset by one for the label row.
     */
    private SearchResult results;

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setResults(SearchResult results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_trending_label, parent, false);
            return new TrendingLabelViewHolder(view);
        }

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_trending_item, parent, false);
            return new TrendingItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the label, which needs no data. Later positions index results at position
        // - 1, so position 1 binds the first item.
        if (position >= 1) {
            SearchCategory resultItem = results.getItems().get(position - 1);
            ((TrendingItemViewHolder)holder).getTitle().setText(resultItem.getName());
            // The listener is looked up at click time; with none set, the tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (categoryClickListener != null)
                    categoryClickListener.onCategoryClick(resultItem);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
