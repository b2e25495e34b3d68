/*
 * Shows image source rows in a RecyclerView, each an optional icon and a text label, and leaves
 * what a tap does to subclasses through onItemClick.
 */
package net.landavo.utils.imagesource;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.R;

abstract class ImageSourceAdapter extends RecyclerView.Adapter<ImageSourceViewHolder> {
    /**
     * Held as passed, not copied; its size and order are exactly what the list shows.
     */
    private final ArrayList<ImageSourceItem> items;

    public ImageSourceAdapter(ArrayList<ImageSourceItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageSourceViewHolder holder, int position) {
        final ImageSourceItem item = items.get(position);
        Integer imageRes = item.getImageRes();

        if (imageRes == null) {
            holder.getImageView().setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may still be hidden from an earlier
            // row that had no icon.
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getImageView().setImageResource(imageRes);
        }

        holder.getLabel().setText(item.getLabelRes());
        // Re-set on every bind so a recycled row reports its current item, not the one it showed
        // before.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    abstract void onItemClick(ImageSourceItem item);

    @Override
    public ImageSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_image_source_item, parent, false);
        return new ImageSourceViewHolder(itemView);
    }
}
