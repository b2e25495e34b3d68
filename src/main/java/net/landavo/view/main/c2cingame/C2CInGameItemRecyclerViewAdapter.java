/*
 * Lists items as rows with a thumbnail, name and checkbox, and tracks which ones the user has
 * picked. A tap on a row reaches the holder's listener, which is set during binding. That listener
 * toggles the item in selectedItems and asks for the row to be rebound. Each checkbox is therefore
 * redrawn from the selection list rather than keeping its own state. getItems and getSelectedItems
 * return the live lists.
 */
package net.landavo.view.main.c2cingame;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.account.AccountManager;
import net.landavo.rest.json.JsonC2CTradeItem;
import net.landavo.rest.json.JsonC2CTradeItems;

class C2CInGameItemRecyclerViewAdapter extends RecyclerView.Adapter<C2CInGameItemRecyclerViewAdapter.ViewHolder> {
    private RequestManager imageLoader;
    private ArrayList<JsonC2CTradeItem> items;
    /**
     * An item is added only when contains finds no equal one already in the list, so equal items
     * appear at most once.
     */
    private ArrayList<JsonC2CTradeItem> selectedItems;
    private AccountManager accountManager;
    private WeakReference<Context> contextRef;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ingame_items_item_thumbnail)
        public ImageView image;

        @BindView(R.id.ingame_items_item_market_hash_name)
        public TextView marketHashName;

        @BindView(R.id.ingame_items_item_checkbox)
        public CheckBox checkbox;

        private OnItemClickListener listener;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row view reacts to taps, not just the checkbox.
            view.setOnClickListener(this);
        }

        public void setOnItemClickListener(final OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until onBindViewHolder has set a listener.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public ArrayList<JsonC2CTradeItem> getSelectedItems() {
        return selectedItems;
    }

    C2CInGameItemRecyclerViewAdapter(RequestManager imageLoader, AccountManager accountManager, JsonC2CTradeItems items) {
        // The adapter keeps its own list of the given items. Later changes to that list do not
        // alter the rows, but the item objects are shared.
        this.items = new ArrayList<>(items.getItems());
        selectedItems = new ArrayList<>();
        this.imageLoader = imageLoader;
        this.accountManager = accountManager;
    }

    /**
     * Starts with no rows and nothing selected.
     */
    C2CInGameItemRecyclerViewAdapter(RequestManager imageLoader, AccountManager accountManager) {
        this.imageLoader = imageLoader;
        this.accountManager = accountManager;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public C2CInGameItemRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ingame_items_item, parent, false);
        // Replaced on every onCreateViewHolder. A weak reference, so the adapter does not keep the
        // parent's context alive.
        contextRef = new WeakReference<>(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // If no row was created yet or the context was collected, the row keeps whatever it showed
        // before.
        if(contextRef == null || contextRef.get() == null) return;
        else {
            holder.marketHashName.setText(items.get(position).getMarketHashName());
            imageLoader.load(items.get(position).getIconUrl())
                    .apply(RequestOptions.skipMemoryCacheOf(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate())
                    .into(holder.image);
            ViewCompat.setTransitionName(holder.image,
                    String.valueOf(position) + "_skinImage");

            // The checkbox state is set on every bind, because a recycled holder still shows the
            // previous item's state.
            if (getSelectedItems().contains(getItems().get(position))) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
            holder.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (getSelectedItems().contains(getItems().get(position))) {
                        selectedItems.remove(items.get(position));
                    } else {
                        selectedItems.add(items.get(position));
                    }
                    // Rebinding this row redraws its checkbox from the updated selection.
                    notifyItemChanged(position);
                }
            });
        }
    }

    List<JsonC2CTradeItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
