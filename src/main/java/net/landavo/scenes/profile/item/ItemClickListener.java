package net.landavo.scenes.profile.item;

import android.view.View;

import net.landavo.scenes.profile.list.ProfileAdapter;

/**
 * Forwards card clicks to the adapter listener. A null listener makes the click do nothing.
 */
final class ItemClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final ProfileAdapter.OnItemClickListener listener;


    @Override
    public final void onClick(View v) {
        ProfileAdapter.OnItemClickListener itemClickListener = this.listener;
        if(itemClickListener != null) {
            // The holder's adapter position and the holder are passed, so the listener can read shared
            // elements.
            itemClickListener.onItemClick(holder.getAdapterPosition(), this.holder);
        }

    }

    ItemClickListener(ItemViewHolder holder, ProfileAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}
