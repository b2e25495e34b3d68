/*
 * Drives a RecyclerView of ticket groups, where each group's ticket id picks the row kind: 1 gives
 * a single "create new" row, and any other value gives a group row with a title, a loading
 * indicator, an expand icon and an embedded ticket preview list. Clicks come back through
 * onItemClick, where id 0 toggles expansion and id 1 goes to the Listener. Expansion is a state
 * machine kept on each TicketGroup: toggleExpansion marks the states and refreshes, the payload
 * bind starts the shared animation, and onPositionChanged records the settled result. Callers push
 * data through setTicketTypes, setStateAt, setTypeFlag and updateTickets, each addressing groups
 * by list index.
 */
package net.landavo.scenes.contact.tickets.adapters;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.scenes.contact.tickets.models.TicketGroup;
import net.landavo.scenes.contact.tickets.viewholders.BaseTicketsViewHolder;
import net.landavo.scenes.contact.tickets.viewholders.TicketTypeViewHolder;
import net.landavo.scenes.contact.tickets.viewholders.TicketsCreateNewViewHolder;
import net.landavo.utils.expand.ExpandCollapseController;
import net.landavo.utils.expand.ExpandableViewWithPosition;

public class TicketTypesAdapter extends
	RecyclerView.Adapter<BaseTicketsViewHolder> implements
	BaseTicketsViewHolder.ItemClickListener,
	ExpandableViewWithPosition.OnPositionChangedListener {

	/**
	 * One animator shared by every group row, handed to expand and collapse in the payload bind.
	 */
	private final ExpandCollapseController expandAnimator =
		new ExpandCollapseController();

	/**
	 * Adapter-owned list of groups; setTicketTypes replaces its contents, and every index-based
	 * method reads from it.
	 */
	private final List<TicketGroup> types = new ArrayList<>();

	/**
	 * Lower-case labels matched against the group's title in titleFor; any other title yields a
	 * null title.
	 */
	private static final String ACTIVE = "active";

	private static final String RESOLVED = "resolved";

	private static final String CLOSED = "closed";

	private static final String logTag = "d";

	/**
	 * The create-new row (id 1) gets a fixed string. Otherwise the title picks the string family
	 * and getPosition() serves as the quantity: a value of 4 with "active" gives the active plural
	 * for 4, while 0 gives the dedicated zero-items string instead of a plural.
	 */
	private String titleFor(Resources resources, TicketGroup type) {
		if(type.getTicketId() == 1) {
			return resources.getString(R.string.tickets_create_new);
		}

		String label = type.getTitle();
		boolean emptyList = type.getPosition() == 0;

		switch(label) {
			case ACTIVE:
				return (emptyList ?
					resources.getString(R.string.tickets_active_title_zero_items) :
					resources.getQuantityString(R.plurals.tickets_active_title, type.getPosition(), type.getPosition()));

			case RESOLVED:
				return (emptyList ?
					resources.getString(R.string.tickets_resolved_title_zero_items) :
					resources.getQuantityString(R.plurals.tickets_resolved_title, type.getPosition(), type.getPosition()));

			case CLOSED:
				return (emptyList ?
					resources.getString(R.string.tickets_closed_title_zero_items) :
					resources.getQuantityString(R.plurals.tickets_closed_title, type.getPosition(), type.getPosition()));
		}

		return null;
	}

	/**
	 * Only a TicketsPreviewAdapter is updated. A null list is swapped for an empty one because
	 * setTickets reads its size.
	 */
	private void updateTicketList(ListView listView, ArrayList<Ticket> tickets) {
		ListAdapter adapter = listView.getAdapter();
		if(adapter instanceof TicketsPreviewAdapter) {
			((TicketsPreviewAdapter) adapter).setTickets((tickets == null) ? new ArrayList<Ticket>() : tickets);
		}
	}

	/**
	 * The selected flag doubles as the loading flag set by setTypeFlag, so while it is true the
	 * progress shows and the expand icon hides. A zero count also hides the icon and marks the row
	 * inactive.
	 */
	private void bindTicketType(TicketTypeViewHolder holder, int position) {
		TicketGroup type = types.get(position);

		Resources resources = holder.getTitleView().getResources();
		holder.setTitle2(titleFor(resources, type));
		holder.setProgressVisible(type.isSelected());
		holder.setTicketsListener(listener);
		holder.setExpandIconVisible(!type.isSelected() && type.getPosition() > 0);
		holder.setActive(type.getPosition() > 0);
		holder.setExpandState(type.getState());
		holder.setItemClickListener(this);
		updateTicketList(holder.getTicketListView(), type.getTickets());
	}

	private void bindCreateNew(TicketsCreateNewViewHolder holder, int position) {
		TicketGroup type = types.get(position);

		holder.setTitle(titleFor(holder.getTitleView().getResources(), type));
		holder.setItemClickListener(this);
	}

	/**
	 * The ticket id doubles as the view type, so onCreateViewHolder and onItemClick branch on the
	 * same values.
	 */
	@Override
	public int getItemViewType(int position) {
		final TicketGroup type = types.get(position);
		return type.getTicketId();
	}

	public interface Listener {
		void onTypeToggled(int position, TicketGroup type);
		void onTicketsRequested(int position);
		void onTicketSelected(int index, Ticket ticket);
		void onCreateNewTicket();
	}

	private TicketTypesAdapter.Listener listener;

	/**
	 * The listener hears about every toggle, even when the group has no tickets; only groups with
	 * tickets change state. Every other group moves from EXPANDED to COLLAPSED, or from any other
	 * state to BASE, so at most one group is left IS_EXPANDING. The chosen group collapses if
	 * expanded and otherwise starts IS_EXPANDING. The full refresh then lets the payload bind
	 * start the animation.
	 */
	private void toggleExpansion(TicketGroup group, int position) {
		if(this.listener != null) {
			this.listener.onTypeToggled(position, group);
		}

		if(group.getTickets() == null || group.getTickets().size() == 0) {
			return;
		}

		for(TicketGroup item : types) {
			if(types.indexOf(item) == position)
				continue;

            item.setState(item.getState() == TicketGroup.ExpandState.EXPANDED ? TicketGroup.ExpandState.COLLAPSED : TicketGroup.ExpandState.BASE);
        }

		group.setState(group.getState() == TicketGroup.ExpandState.EXPANDED ?
			TicketGroup.ExpandState.COLLAPSED : TicketGroup.ExpandState.IS_EXPANDING);

		notifyDataSetChanged();
	}

	// region RecyclerView.Adapter methods
	@Override
	public BaseTicketsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type 1 gets the create-new layout; every other id, including unsupported ones, gets
		// the group layout.
		if(viewType == 1){
			View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.ticket_create_new_item, parent, false);
			return new TicketsCreateNewViewHolder(itemView);
		}else{
			View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.ticket_type_item, parent, false);
			return new TicketTypeViewHolder(itemView);
		}
	}

	@Override
	public void onBindViewHolder(BaseTicketsViewHolder holder, int position) {
		if(holder instanceof TicketTypeViewHolder){
			bindTicketType((TicketTypeViewHolder) holder, position);
		}else if (holder instanceof TicketsCreateNewViewHolder){
			bindCreateNew((TicketsCreateNewViewHolder) holder, position);
		}
	}

	/**
	 * Runs the expand animation for IS_EXPANDING, the collapse animation for COLLAPSED, and resets
	 * the height for any other state. This adapter is passed as the position listener, so
	 * onPositionChanged receives the outcome. The super call delegates to the two-argument bind,
	 * so the full content is rebound as well.
	 */
	@Override
	public void onBindViewHolder(BaseTicketsViewHolder holder, int position, List<Object> payloads){
		if(holder instanceof TicketTypeViewHolder) {
			TicketTypeViewHolder typeHolder = (TicketTypeViewHolder) holder;
			TicketGroup type = types.get(position);

			if (type.getState() == TicketGroup.ExpandState.IS_EXPANDING) {
				typeHolder.expand(expandAnimator, this);
			} else if (type.getState() == TicketGroup.ExpandState.COLLAPSED) {
				typeHolder.collapse(expandAnimator, this);
			} else {
				typeHolder.resetHeight();
			}
		}

		super.onBindViewHolder(holder, position, payloads);
	}

	/**
	 * Ids other than 0 and 1 are only logged.
	 */
	@Override
	public void onItemClick(int position) {
		TicketGroup type = this.types.get(position);
		int id = type.getTicketId();

		switch (id){
			case 0:
				toggleExpansion(type, position);
				break;
			case 1:
				if(this.listener != null){
					listener.onCreateNewTicket();
				}
				break;
			default:
				Log.d(logTag, "View Type currently not supported");
		}

	}

	/**
	 * A recycled group row returns to BASE with expanded false, so a rebound holder starts
	 * unanimated. Holders with no adapter position are skipped because they have no valid index.
	 */
	@Override
	public void onViewRecycled(BaseTicketsViewHolder holder) {
		if(holder instanceof TicketTypeViewHolder) {
			TicketTypeViewHolder typeHolder = (TicketTypeViewHolder) holder;

			int position = typeHolder.getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}

			final TicketGroup type = types.get(position);
			type.setState(TicketGroup.ExpandState.BASE);
			type.setExpanded(false);
		}
	}

	@Override
	public int getItemCount() {
		return types.size();
	}
	// endregion

	public void updateTickets(int index, List<Ticket> tickets, boolean shouldExpand) {
		// Stores the group's tickets and refreshes that row with the list as payload. With
		// shouldExpand, the toggle is posted on a Handler for the calling thread's looper with a 1
		// ms delay, so it runs in a later message rather than inside this call. An index outside
		// the list is only printed.
		try {
			TicketGroup type = this.types.get(index);
			type.setTickets(tickets);
			notifyItemChanged(index, tickets);
			if (shouldExpand) {
				Handler handler = new Handler();
				handler.postDelayed(() -> toggleExpansion(type, index), 1);
			}
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * isLoading is stored as the group's selected flag, which bindTicketType shows as progress.
	 */
	public void setTypeFlag(int index, boolean isLoading) {
		try {
			TicketGroup type = this.types.get(index);
			type.setSelected(isLoading);
			notifyItemChanged(index, isLoading);
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * state becomes the group's count, which drives the title, the expand icon and the active
	 * look. A count of 0 also empties the ticket list so that no stale previews remain.
	 */
	public void setStateAt(int index, int state) {
		try {
			final TicketGroup type = types.get(index);
			type.setPosition(state);
			if(state == 0){
				type.setTickets(new ArrayList());
			}
			notifyItemChanged(index, state);
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The caller's list is copied, so later changes to that list do not reach the adapter; the
	 * TicketGroup objects themselves are shared.
	 */
	public void setTicketTypes(List<TicketGroup> types) {
		this.types.clear();
		this.types.addAll(types);
		notifyDataSetChanged();
	}

	public void setListener(final Listener listener) {
		this.listener = listener;
	}

	/**
	 * Every group is marked COLLAPSED with no tickets and a count of 0. The rebind then runs the
	 * collapse animation, hides the expand icon, marks the rows inactive and empties their
	 * previews.
	 */
	public void collapseAll() {
		for(TicketGroup group : types) {
			group.setState(TicketGroup.ExpandState.COLLAPSED);
			group.setTickets((List<Ticket>)null);
			group.setPosition(0);
		}

		notifyDataSetChanged();
	}

	/**
	 * Records the settled outcome, EXPANDED or BASE, which the next toggle reads.
	 */
	@Override
	public void onPositionChanged(boolean isExpanded, int position) {
		Log.d(logTag, String.format("isExpanded: %s at position: %s", isExpanded, position));
		final TicketGroup type = types.get(position);
		type.setExpanded(isExpanded);
		type.setState(isExpanded ? TicketGroup.ExpandState.EXPANDED :
			TicketGroup.ExpandState.BASE);
	}
}
