/*
 * Base row holder for the tickets screen. It binds a clickable item and a title, and reports
 * clicks on that item to an ItemClickListener as an adapter position. The setters return this so
 * calls can be chained.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseTicketsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected View ticketsItem;
    protected TextView titleView;

    protected ItemClickListener itemClickListener;

    public BaseTicketsViewHolder(View view) {
        super(view);
        // ticketsItem is null until this bind returns, so the click listener can only be attached
        // after it.
        ButterKnife.bind(this, view);
        ticketsItem.setOnClickListener(this);
    }

    public BaseTicketsViewHolder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Sets item click listener.
     */
    public BaseTicketsViewHolder setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = this.itemClickListener;
        if (listener == null)
            return;
        // This may be RecyclerView.NO_POSITION (-1) when the holder is not bound to an item, and
        // it is passed on unchanged.
        listener.onItemClick(getAdapterPosition());
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
