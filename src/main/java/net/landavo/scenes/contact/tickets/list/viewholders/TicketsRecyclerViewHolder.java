/*
 * Holds the views of one ticket row for a RecyclerView. ButterKnife fills them in the constructor,
 * and getters expose the ticket id, order id, title, status and divider.
 */
package net.landavo.scenes.contact.tickets.list.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

@SuppressWarnings("WeakerAccess")
public class TicketsRecyclerViewHolder extends RecyclerView.ViewHolder {

    protected TextView ticketIdView;
    protected TextView orderIdView;
    protected TextView ticketTitleView;
    protected TextView ticketStatusView;
    protected View divider;
    protected ImageView arrowImage;

    public TicketsRecyclerViewHolder(View view) {
        super(view);
        // ButterKnife looks up TicketsRecyclerViewHolder_ViewBinding and runs it, so every field
        // is set before any getter is used.
        ButterKnife.bind(this, view);
    }

    public View getDivider(){
        return divider;
    }

    public TextView getOrderIdView() {
        return orderIdView;
    }

    public TextView getTicketIdView(){
        return ticketIdView;
    }

    public TextView getTicketStatusView() {
        return ticketStatusView;
    }

    public TextView getTicketTitleView() {
        return ticketTitleView;
    }
}
