/*
 * Binds one address row. The three views are looked up once in the constructor, and the setters
 * only write text or visibility. setListener installs or removes a click handler that turns the
 * row's adapter position into an address index. Row data and click wiring are set separately, so
 * binding a row means calling both.
 */
package net.landavo.scenes.profile.addressbook.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.scenes.profile.addressbook.adapter.AddressBookAdapter;

/**
 * One address row: the name as label, the street line as value and a star for the default billing
 * address.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {

    private final TextView addressLabelView;
    private final TextView addressValueView;
    private final ImageView favouriteView;

    public AddressViewHolder(View itemView) {
        super(itemView);
        addressLabelView = itemView.findViewById(R.id.tv_address_label);
        addressValueView = itemView.findViewById(R.id.tv_address_value);
        favouriteView = itemView.findViewById(R.id.iv_address_favourite);
    }

    public void setAddressLabel(String label) {
        addressLabelView.setText(label);
    }

    public void setAddressValue(String value) {
        addressValueView.setText(value);
    }

    /**
     * A null flag counts as not the default address.
     */
    public void setFavourite(Boolean favourite) {
        // INVISIBLE, not GONE, keeps the star's space, so the row's layout does not shift.
        favouriteView.setVisibility(Boolean.TRUE.equals(favourite) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The header takes position 0, so the index reported is the adapter position minus one.
     */
    public void setListener(AddressBookAdapter.AddressClickListener listener) {
        // Passing null clears the row's click handler.
        itemView.setOnClickListener(listener == null ? null : v -> {
            int position = getAdapterPosition();
            // NO_POSITION means the row is not bound to a current adapter item, and such clicks
            // are dropped. Example: adapter position 3 reports address index 2.
            if (position != RecyclerView.NO_POSITION) {
                listener.onAddressClick(position - 1);
            }
        });
    }
}
