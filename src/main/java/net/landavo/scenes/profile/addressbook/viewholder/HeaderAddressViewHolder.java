/*
 * Row holder that does all its work in the constructor: it finds the toolbar inside the header
 * layout and reports it to the callback. Nothing is stored, so each new header reports its own
 * toolbar again.
 */
package net.landavo.scenes.profile.addressbook.viewholder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import net.landavo.R;
import net.landavo.scenes.profile.addressbook.adapter.AddressBookAdapter;

/**
 * The list's first row; it hands its toolbar to the callback as soon as it is built, so the screen
 * can make it its action bar.
 */
public class HeaderAddressViewHolder extends RecyclerView.ViewHolder {

    public HeaderAddressViewHolder(View itemView, AddressBookAdapter.ToolbarCallback callback) {
        super(itemView);
        Toolbar toolbar = itemView.findViewById(R.id.toolbar);
        // With a null callback nothing is reported.
        if (callback != null) callback.onToolbarReady(toolbar);
    }
}
