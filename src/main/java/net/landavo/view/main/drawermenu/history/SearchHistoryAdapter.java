/*
 * Shows a list of query strings and builds each row in code: a text that fills the width, then a
 * cross at the end. Every gesture goes to one HistoryListener along with the row's query. The
 * order and saving of the list are the caller's job, since the adapter only shows the list it was
 * given.
 */
package net.landavo.view.main.drawermenu.history;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.helpers.common.DensityUtils;

/**
 * The search history's rows: a tap searches the query again, a long tap puts it into the search
 * field, the cross drops it.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference: neither setItems nor the constructor copies it, so the caller's list is
     * what shows.
     */
    private List<String> items;
    private HistoryListener listener;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Must be set before any row is tapped, because the handlers call it without a null check.
     */
    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    /**
     * A copy of the queries, newest first.
     */
    public List<String> getItems() {
        return new ArrayList<>(items);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String query = getItem(position);
        int padding = DensityUtils.dpToPx(12, context);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView text = new TextView(context);
        text.setPadding(padding, padding, padding, padding);
        text.setText(query);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSubmitted(query);
            }
        });
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemSelected(query);
                // Returning true consumes the long tap, so the plain tap's search doesn't also
                // run.
                return true;
            }
        });
        // Width 0 with weight 1 makes the text take all the space the cross leaves.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView remove = new TextView(context);
        remove.setPadding(padding, padding, padding, padding);
        remove.setText(R.string.older_remove_mark);
        // The cross is a glyph, so this gives screen readers a spoken label.
        remove.setContentDescription(context.getString(R.string.older_remove));
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemRemoved(query);
            }
        });
        row.addView(remove);
        return row;
    }
}
