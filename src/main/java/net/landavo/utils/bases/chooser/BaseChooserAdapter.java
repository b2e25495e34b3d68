/*
 * Adapter for a ListView over a caller-supplied list of ChooserItems. The list and
 * selectedPosition are its only state, and every change to either calls notifyDataSetChanged so
 * the rows are redrawn.
 */
package net.landavo.utils.bases.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.landavo.R;

/**
 * List adapter of a chooser: one row per item with its name, and a tick on the row at
 * selectedPosition (-1 for none).
 */
public abstract class BaseChooserAdapter<T extends ChooserItem> extends BaseAdapter {

    /**
     * The list passed to the constructor is held as it is, not copied, so replaceItems and
     * addItems also change the caller's list.
     */
    protected final ArrayList<T> items;
    protected int selectedPosition = -1;

    public BaseChooserAdapter(ArrayList<T> items) {
        this.items = items;
    }

    protected int getItemLayoutResId() {
        return R.layout.base_list_item;
    }

    /**
     * The selection stays on the same position; the presenter highlights the chosen item again
     * once the new items are shown.
     */
    public void replaceItems(ArrayList<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<T> newItems) {
        // Appending keeps the existing positions, so the tick stays on the same item.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The int id from ChooserItem, widened to long.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaseChooserViewHolder holder;
        // Recycled rows reuse the holder kept in their tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
            holder = new BaseChooserViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BaseChooserViewHolder) view.getTag();
        }

        // Every bound row sets its tick, so a recycled row never keeps the tick of the item it
        // showed before.
        holder.setTicked(selectedPosition == position);
        holder.setValue(items.get(position).getName());
        return view;
    }
}
