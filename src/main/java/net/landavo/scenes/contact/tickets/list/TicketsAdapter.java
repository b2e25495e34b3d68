/*
 * RecyclerView adapter that renders the tickets followed by one footer row, whose progress content
 * is visible only while loading is true. getItemViewType splits rows by position,
 * onCreateViewHolder inflates the footer or ticket layout for that type, and onBindViewHolder
 * dispatches on the holder's class. setTickets replaces the list, appendTickets adds to it and
 * clearTickets empties it, each followed by a full refresh. Clicks go to at most one listener.
 */
package net.landavo.scenes.contact.tickets.list;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.scenes.contact.tickets.list.viewholders.TicketsRecyclerViewHolder;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;

public class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list. setTickets and appendTickets copy elements in, so later changes to
     * the caller's list do not show here.
     */
    private final ArrayList<Ticket> tickets;
    private boolean loading;
    private OnTicketClickListener clickListener;

    private void notifyTicketClicked(int position, Ticket ticket) {
        // With no listener set, clicks are ignored.
        if (clickListener != null) {
            clickListener.onTicketClick(position, ticket);
        }
    }

    public interface OnTicketClickListener {
        void onTicketClick(int position, Ticket ticket);
    }

    public TicketsAdapter() {
        super();
        tickets = new ArrayList<>();
    }

    // One extra row for the loading footer.
    @Override
    public int getItemCount() {
        return tickets.size() + 1;
    }

    public void appendTickets(List<Ticket> moreTickets) {
        tickets.addAll(moreTickets);
        notifyDataSetChanged();
    }

    public void setOnTicketClickListener(OnTicketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoading(boolean loading) {
        boolean formerLoading = this.loading;
        this.loading = loading;
        // Notifies only when the flag actually flips, and rebinds just the footer row. For
        // example, with 5 tickets the footer is position 5.
        if (formerLoading && !loading || !formerLoading && loading) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Footer view type, returned for the last position.
        if (viewType == 638) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_search_suggestions_footer_progress, parent, false);
            return new CollapsibleViewHolder(view);
        } else if (viewType == 634) {
            View view = inflater.inflate(R.layout.ticket_list_item, parent, false);
            return new TicketsRecyclerViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollapsibleViewHolder) {
            ((CollapsibleViewHolder) holder).setContentVisible(loading);
        } else if (holder instanceof TicketsRecyclerViewHolder) {
            TicketsRecyclerViewHolder ticketsRecyclerViewHolder = (TicketsRecyclerViewHolder) holder;
            // Safe to index because only the last position, which equals tickets.size(), maps to
            // the footer.
            Ticket ticket = tickets.get(position);
            Resources resources = holder.itemView.getResources();

            // The formatted strings go through Html.fromHtml so markup in the string resources
            // renders as styled text.
            ticketsRecyclerViewHolder.getTicketIdView()
                    .setText(Html.fromHtml(resources.getString(R.string.tickets_item_id_format,
                            ticket.getUid())));
            ticketsRecyclerViewHolder.getTicketStatusView()
                    .setText(Html.fromHtml(resources.getString(R.string.tickets_item_replies_format,
                            ticket.getTotalReplies(), ticket.getNewReplies())));
            // The first ticket hides its divider. INVISIBLE still reserves the divider's space, so
            // row heights stay equal.
            ticketsRecyclerViewHolder.getDivider().setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            ticketsRecyclerViewHolder.getTicketTitleView().setText(ticket.getTitle());
            // Captures the position at bind time. Every list change here triggers a full rebind,
            // so captured positions are refreshed.
            ticketsRecyclerViewHolder.itemView.setOnClickListener(view -> notifyTicketClicked(position, ticket));

            String orderIncrementalId = ticket.getOrderIncrementalId();
            // The order line is shown only for a non-empty order id; otherwise it is made
            // INVISIBLE, which keeps its layout space.
            if (orderIncrementalId != null && !orderIncrementalId.isEmpty()) {
                ticketsRecyclerViewHolder.getOrderIdView()
                        .setText(Html.fromHtml(resources.getString(R.string.tickets_item_order_format,
                                orderIncrementalId)));
                ticketsRecyclerViewHolder.getOrderIdView().setVisibility(View.VISIBLE);
            } else {
                ticketsRecyclerViewHolder.getOrderIdView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The tickets argument must be non-null, because addAll throws a NullPointerException on null.
     */
    public void setTickets(List<Ticket> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    // The last row is the loading footer, all others are tickets.
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 638;
        } else {
            return 634;
        }
    }

    public void clearTickets() {
        // Only the tickets are removed; getItemCount still returns 1 for the footer.
        this.tickets.clear();
        notifyDataSetChanged();
    }
}
