/*
 * Row holder with no views of its own. setListener puts the click handler on the whole item view,
 * or clears it when given null, and each click calls onFooterClick without a position.
 */
package net.landavo.scenes.profile.addressbook.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.landavo.scenes.profile.addressbook.adapter.AddressBookAdapter;

/**
 * The "add address" row at the end of the list; a tap anywhere on it reaches the listener.
 */
public class FooterAddressViewHolder extends RecyclerView.ViewHolder {

    public FooterAddressViewHolder(View itemView) {
        super(itemView);
    }

    public void setListener(AddressBookAdapter.FooterClickListener listener) {
        itemView.setOnClickListener(listener == null ? null : v -> listener.onFooterClick());
    }
}
