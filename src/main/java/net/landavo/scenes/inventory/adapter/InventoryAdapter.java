/*
 * Feeds a RecyclerView from a list of inventory entries followed by one footer row. Each entry's
 * own type picks its layout and holder, while the extra last position always reports type 1, the
 * collapsible footer. The footer's expanded state comes from the footerVisible flag. Item holders
 * get a title, an image chosen from the entry's labels and the shared click listener. Entries can
 * be replaced or appended, and each change is followed by a full refresh.
 */
package net.landavo.scenes.inventory.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.inventory.model.InventoryEntry;
import net.landavo.scenes.inventory.model.InventoryLabels;
import net.landavo.scenes.inventory.viewholder.CollapsibleViewHolder;
import net.landavo.scenes.inventory.viewholder.InventoryGummyItemViewHolder;
import net.landavo.scenes.inventory.viewholder.InventoryHeaderViewHolder;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;

public class InventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemActionListener {
        void onItemAction(int position, InventoryItemViewHolder idx);
    }


    /**
     * Backing rows in display order; the footer is not stored here but added by getItemCount.
     */
    private final ArrayList<InventoryEntry> entries = new ArrayList<>();
    private OnItemActionListener listener;
    private boolean footerVisible;

    private void bindItem(InventoryItemViewHolder holder, int position) {
        InventoryEntry entry = this.entries.get(position);
        InventoryLabels labels = entry.getLabel();
        // Detail text wins over subtitle when it is non-null; PairLabels has no detail, for
        // example, so its subtitle is passed to loadImage.
        String v = labels.getDetail() == null ? labels.getSubtitle() : labels.getDetail();
        holder.setTitle(labels.getTitle());
        holder.loadImage(v);
        if (holder instanceof InventoryGummyItemViewHolder) {
            InventoryGummyItemViewHolder h = (InventoryGummyItemViewHolder) holder;
            h.setFoilActive(true);
        }
        // Null until setListener is called, so holders bound before then get no click listener
        // until they are rebound.
        if (listener != null) {
            holder.setOnItemClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the entries, for the footer; an empty list still shows the footer.
        return entries.size() + 0 + 1;
    }

    public InventoryAdapter setListener(OnItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void addEntries(ArrayList<InventoryEntry> values) {
        entries.addAll(values);
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        // Only the footer position is refreshed, which rebinds it with the new expanded state.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // View types are 0 for the header, 1 for the footer and 3 for a collectible item; every
        // other value falls to the default layout.
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inventory_reycler_header, parent, false);
                holder = new InventoryHeaderViewHolder(v);
                break;
            }
            case 1: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inventory_collection_footer, parent, false);
                holder = new CollapsibleViewHolder(v);
                break;
            }
            case 3: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inventory_recycler_collectible_item, parent, false);
                holder = new InventoryItemViewHolder(v);
                break;
            }
            default: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inventory_recycler_item, parent, false);
                holder = new InventoryGummyItemViewHolder(v);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The order of these checks decides which binding a holder gets; a holder matching none of
        // them is left unbound.
        if (holder instanceof InventoryHeaderViewHolder) {
            ((InventoryHeaderViewHolder) holder).setHeaderText(R.string.inventory_header_value);
        } else if (holder instanceof CollapsibleViewHolder) {
            ((CollapsibleViewHolder) holder).setExpanded(footerVisible);
        } else if (holder instanceof InventoryItemViewHolder) {
            bindItem((InventoryItemViewHolder) holder, position);
        }
    }

    public void setEntries(ArrayList<InventoryEntry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so entries.get is never called with the footer index, which equals
        // entries.size().
        if (position == getItemCount() - 1) {
            return 1;
        }
        return entries.get(position).getType();
    }
}
