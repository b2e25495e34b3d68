/*
 * Renders CountryItem rows in the chooser list, showing each name and ticking the row at the
 * inherited selected position.
 */
package net.landavo.scenes.profile.lists.country.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.scenes.profile.lists.country.CountryItem;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder;

public class CountryListAdapter extends BaseChooserAdapter<CountryItem> {
    public CountryListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final BaseChooserViewHolder holder;
        // Inflates a row only when no recycled view is given, and stores its holder in the view
        // tag so that recycled rows reuse the same holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutResId(), parent, false);
            holder = new BaseChooserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseChooserViewHolder) convertView.getTag();
        }

        final CountryItem item = items.get(position);
        // A selected position that matches no row, such as -1, leaves every row unticked.
        holder.setTicked(selectedPosition == position);
        holder.setValue(item.getName());
        return convertView;
    }
}
