/*
 * Backs the ticket preview ListView inside each group row, showing at most three tickets plus a
 * trailing "more" row when there are more than three. setTickets copies the list and recomputes
 * hasMore, getCount derives the row count from both, and getView reuses TicketsViewHolder tags to
 * fill each row. Row taps go to TicketsListListener either as a ticket selection or as a request
 * for more.
 */
package net.landavo.scenes.contact.tickets.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.scenes.contact.tickets.viewholders.TicketsViewHolder;

public class TicketsPreviewAdapter extends BaseAdapter {

	public interface TicketsListListener {
		void onTicketSelected(int position, Ticket ticket);
		void onMoreRequested();
	}

	private TicketsListListener listener;

	private final Context context;
	private final ArrayList<Ticket> tickets;
	private boolean hasMore;

	public TicketsPreviewAdapter(Context context) {
		super();

		this.context = context;
		this.tickets = new ArrayList<>();
	}

	/**
	 * tickets must not be null. hasMore is set only above three, so exactly three tickets show
	 * three rows and no more row.
	 */
	public void setTickets(ArrayList<Ticket> tickets) {
		this.tickets.clear();
		this.tickets.addAll(tickets);
		this.hasMore = tickets.size() > 3;
		notifyDataSetChanged();
	}

	public void setListener(TicketsListListener listener) {
		this.listener = listener;
	}

	/**
	 * Five tickets give min(5, 3) + 1 = 4 rows, the last being the more row; two tickets give 2.
	 */
	@Override
	public int getCount() {
		return Math.min(this.tickets.size(), 3) + ((hasMore) ? 1 : 0);
	}

	@Override
	public Ticket getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void onMoreClicked() {
		if(this.listener != null) {
			this.listener.onMoreRequested();
		}
	}

	private void onTicketClicked(int position, Ticket ticket) {
		if(this.listener != null) {
			this.listener.onTicketSelected(position, ticket);
		}
	}

	/**
	 * Applies either the more-row styling or the ticket styling, because a recycled view may have
	 * shown the other kind last time. When hasMore is true there are four rows, so the more row is
	 * always index 3.
	 */
	private void bindTicketView(TicketsViewHolder holder, int position) {
		if(hasMore && position == getCount() - 1) {
			holder.getTicketStatusView().setVisibility(View.INVISIBLE);
			holder.getOrderIdView().setVisibility(View.INVISIBLE);
			holder.getTicketIdView().setVisibility(View.INVISIBLE);
			holder.getTicketTitleView()
				.setText(R.string.tickets_list_more_label);
			holder.getTicketTitleView().setGravity(Gravity.CENTER);
			holder.getTicketTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.getTicketTitleView().setAllCaps(true);
			holder.getArrowImage().setVisibility(View.GONE);

			holder.getRootView().setOnClickListener(v -> onMoreClicked());
		} else {
			holder.getTicketStatusView().setVisibility(View.VISIBLE);
			holder.getOrderIdView().setVisibility(View.VISIBLE);
			holder.getTicketIdView().setVisibility(View.VISIBLE);

			holder.getTicketTitleView().setGravity(Gravity.START);
			holder.getTicketTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			holder.getTicketTitleView().setAllCaps(false);
			holder.getArrowImage().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The holder is stored in the view's tag so that reused convertViews skip the view lookups.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketsViewHolder viewHolder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ticket_list_item, parent, false);
			viewHolder = new TicketsViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (TicketsViewHolder) view.getTag();
		}

		bindTicketView(viewHolder, position);

		// Index 3 exists only when hasMore is true, so ticket rows never read past the third
		// ticket.
		if(position >= 3) { // this means that current view contains just "More tickets" label
			return view;
		}

		Ticket ticket = tickets.get(position);

		Resources resources = view.getResources();

		viewHolder.getTicketIdView().setText(Html.fromHtml(resources.getString(R.string.tickets_item_id_format, ticket.getUid())));
		viewHolder.getTicketStatusView().setText(Html.fromHtml(resources.getString(R.string.tickets_item_replies_format,
			ticket.getTotalReplies(), ticket.getNewReplies())));
		// The first row hides its divider; INVISIBLE keeps its space.
		viewHolder.getDivider().setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
		viewHolder.getTicketTitleView().setText(ticket.getTitle());
		// The lambda captures this row's position and ticket, replacing any click listener left
		// from earlier use, including the more row's.
		viewHolder.getRootView().setOnClickListener(v -> {
			onTicketClicked(position, ticket);
		});

		String orderIncrementalId = ticket.getOrderIncrementalId();

		// A null or empty order id hides the field, while INVISIBLE keeps its layout space.
		if(orderIncrementalId != null && !orderIncrementalId.isEmpty()) {
			viewHolder.getOrderIdView().setText(Html.fromHtml(resources.getString(R.string.tickets_item_order_format, orderIncrementalId)));
			viewHolder.getOrderIdView().setVisibility(View.VISIBLE);
		} else {
			viewHolder.getOrderIdView().setVisibility(View.INVISIBLE);
		}

		return view;
	}
}
