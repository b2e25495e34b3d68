/*
 * Holds the same six ticket views as TicketsRecyclerViewHolder, but binds them from any root view
 * rather than a RecyclerView row and keeps that root for callers. Unlike the recycler holder, it
 * also exposes the arrow image.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * NOT AN ACTUAL VIEW HOLDER!
 */
@SuppressWarnings("WeakerAccess")
public class TicketsViewHolder {

    protected TextView ticketIdView;
    protected TextView orderIdView;
    protected TextView ticketTitleView;
    protected TextView ticketStatusView;
    protected View divider;
    protected ImageView arrowImage;

    /**
     * Kept so callers can reach the view the fields were bound from, since this class has no
     * itemView.
     */
    private final View rootView;

    public TicketsViewHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public ImageView getArrowImage() {
        return arrowImage;
    }

    public View getDivider(){
        return divider;
    }

    public TextView getOrderIdView() {
        return orderIdView;
    }

    public View getRootView() {
        return rootView;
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
