/*
 * Holds the loaded tickets together with the last page fetched and the page count, and fetches one
 * page at a time through RestClient. Three triggers call loadNextPage: attaching to an empty list,
 * scrolling to the bottom, and refresh(). The loading flag keeps one request in flight, and a
 * generation counter drops answers to requests made before a refresh. The screen learns when each
 * load starts and ends through TicketsListCallback, and it can read the tickets and page numbers
 * back through the getters; the three-argument constructor starts from such values.
 */
package net.landavo.view.main.customersupport.main;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonTicket;
import net.landavo.rest.json.JsonTicketList;
import net.landavo.utils.DateFormatter;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringUtils;

/**
 * The tickets of one category, loaded page by page: the first page when the list is shown empty,
 * the next one when it is scrolled to its end, all again on refresh(). An empty category posts
 * its AppEvent (noTicketsActive, noTickets or noTicketsClosed). A tapped ticket opens its details.
 */
public class TicketsListAdapter extends RecyclerView.Adapter<TicketListItemViewHolder> {

    private final TicketListArguments args;
    private final List<JsonTicket> tickets = new ArrayList<>();
    /**
     * The last page received, 0 before any; the next request asks for pageNumber + 1.
     */
    private int pageNumber;
    /**
     * Starts at 1 so the first request passes the pageNumber >= pageCount check before the server
     * reports the real count.
     */
    private int pageCount = 1;
    private boolean loading;
    /**
     * Bumped by refresh(); each request remembers the value it started with.
     */
    private int generation;
    private int sideMargin;
    private TicketsListCallback callback;

    public TicketsListAdapter(RecyclerView recyclerView, TicketListArguments args) {
        this.args = args;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list can't move further down, so its
                // end is on screen. This fires on every scroll there, and the guard in
                // loadNextPage drops the repeats.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Starts from the tickets and page numbers of an earlier list.
     */
    public TicketsListAdapter(RecyclerView recyclerView, TicketListArguments args, JsonTicketList ticketList) {
        this(recyclerView, args);
        tickets.addAll(ticketList.getTickets());
        pageNumber = ticketList.getPageNumber();
        pageCount = ticketList.getPageCount();
    }

    public void setCallback(TicketsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A list that starts from an earlier one already has tickets, so it doesn't load its first
        // page again.
        if (tickets.isEmpty()) {
            loadNextPage();
        }
    }

    /**
     * Loads the list again from its first page.
     */
    public void refresh() {
        tickets.clear();
        pageNumber = 0;
        pageCount = 1;
        // Makes any answer still in flight stale, so it can't append old tickets to the cleared
        // list.
        generation++;
        // Cleared here because the old request's onFinish won't clear it once the generation
        // differs.
        loading = false;
        notifyDataSetChanged();
        loadNextPage();
    }

    private void loadNextPage() {
        // Example: with pageNumber 2 and pageCount 3 this requests page 3; once that arrives,
        // pageNumber is 3 and further calls return here.
        if (loading || pageNumber >= pageCount) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;
        RestClient.getInstance().getTickets(args.getCategory(), pageNumber + 1, new JsonCallback<JsonTicketList>() {
            @Override
            protected void onStart(Request<?> request) {
                if (callback != null) {
                    callback.onLoadStarted();
                }
            }

            @Override
            protected void onSuccess(Request<?> request, JsonTicketList list) {
                // An answer to a request made before refresh() is ignored.
                if (requestGeneration != generation) {
                    return;
                }
                // On an error the page numbers stay as they were, so the next scroll to the end
                // asks for the same page again.
                if (list.isError()) {
                    MainNavigator.getInstance().showError(list.getErrorMessage(), list.getErrorCode());
                    return;
                }
                // Taken from the server's answer rather than counted up locally.
                pageNumber = list.getPageNumber();
                pageCount = list.getPageCount();
                if (list.getTickets() != null) {
                    int start = tickets.size();
                    tickets.addAll(list.getTickets());
                    // Inserts only the new range, so rows already shown stay where they are.
                    notifyItemRangeInserted(start, list.getTickets().size());
                }
                // Checked after every successful page, so an empty first page posts the category's
                // event.
                if (tickets.isEmpty()) {
                    EventBus.getInstance().post(emptyEvent());
                }
            }

            @Override
            protected void onFinish(Request<?> request) {
                // Only the current generation's request may release the flag, but onLoadFinished
                // still runs for every request, stale ones too.
                if (requestGeneration == generation) {
                    loading = false;
                }
                if (callback != null) {
                    callback.onLoadFinished();
                }
            }
        });
    }

    private AppEvent emptyEvent() {
        // Any category other than active or closed, such as all, maps to noTickets.
        switch (args.getCategory()) {
            case "active":
                return AppEvent.noTicketsActive;
            case "closed":
                return AppEvent.noTicketsClosed;
            default:
                return AppEvent.noTickets;
        }
    }

    /**
     * The left and right margin of each row, in pixels.
     */
    public void setSideMargin(int sideMargin) {
        this.sideMargin = sideMargin;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return tickets.isEmpty();
    }

    /**
     * The JsonTicket elements fill a Parcelable array, the form that Bundle.putParcelableArray
     * takes.
     */
    public Parcelable[] getTicketArray() {
        return tickets.toArray(new JsonTicket[tickets.size()]);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public TicketListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_list_item_component, parent, false));
    }

    @Override
    public void onBindViewHolder(TicketListItemViewHolder holder, int position) {
        final JsonTicket ticket = tickets.get(position);
        View row = holder.itemView;
        row.setPadding(sideMargin, row.getPaddingTop(), sideMargin, row.getPaddingBottom());

        holder.title.setText(ticket.getTitle());
        holder.idHeader.setText(row.getContext().getString(R.string.id) + ":");
        // Shows the ticket's number after a hash, e.g. 42 as "#42"; the tap below opens the
        // details by getInternalId instead.
        holder.idValue.setText("#" + ticket.getTicket_id());
        holder.orderIdHeader.setText(StringUtils.capitalize(row.getContext().getString(R.string.order) + ":"));
        // A blank or null order id shows the none string.
        holder.orderIdValue.setText(StringUtils.isBlank(ticket.getOrderId()) ? row.getContext().getString(R.string.none) : ticket.getOrderId());
        holder.repliesValue.setText(row.getContext().getString(R.string.ticket_replies, ticket.getReplies()));

        if (ticket.getTicketStatus() != null) {
            holder.statusValue.setText(ticket.getTicketStatus().getTitle());
            // Matched in lower case, so Closed, CLOSED and closed all take the red colour.
            switch (ticket.getTicketStatus().getId().toLowerCase()) {
                case "closed":
                    holder.statusValue.setTextColor(holder.colorLandavoRed);
                    break;
                case "open":
                    holder.statusValue.setTextColor(holder.colorLandavoGreen);
                    break;
                case "waiting":
                    holder.statusValue.setTextColor(holder.colorLandavoYellow);
                    break;
                default:
                    // Other statuses take the title's colours, which also undoes a colour left on
                    // a recycled row.
                    holder.statusValue.setTextColor(holder.title.getTextColors());
                    break;
            }
        } else {
            holder.statusValue.setText("");
        }

        String date = "";
        boolean attachments = false;
        // The date and the attachment icon come from the ticket's own message; without one the
        // date is blank and the icon is hidden.
        if (ticket.getMessage() != null) {
            date = DateFormatter.formatDate(DateFormatter.parseDate(ticket.getMessage().getDate()), "d-MMM-yyyy");
            attachments = ticket.getMessage().getAttachments() != null && !ticket.getMessage().getAttachments().isEmpty();
        }
        holder.creationDate.setText(date);
        holder.attachmentIcon.setVisibility(attachments ? View.VISIBLE : View.GONE);

        holder.setClickListener(new TicketListItemViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                MainNavigator.getInstance().openTicketDetails(ticket.getInternalId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
