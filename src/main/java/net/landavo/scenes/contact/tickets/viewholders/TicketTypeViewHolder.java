package net.landavo.scenes.contact.tickets.viewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.scenes.contact.tickets.adapters.TicketTypesAdapter;
import net.landavo.scenes.contact.tickets.adapters.TicketsPreviewAdapter;
import net.landavo.scenes.contact.tickets.models.TicketGroup;
import net.landavo.utils.expand.ExpandCollapseController;
import net.landavo.utils.expand.ExpandableViewWithPosition;

/**
 * Ticket-type row that expands to show a preview list of its tickets and forwards ticket and
 * paging events.
 */
public class TicketTypeViewHolder extends BaseTicketsViewHolder implements TicketsPreviewAdapter.TicketsListListener{
	private static final String TAG=TicketTypeViewHolder.class.getSimpleName();

	protected RelativeLayout ticketsContainer;
	protected ListView ticketListView;
	protected ProgressBar progressBar;
	protected ImageView expandIcon;
	protected ViewGroup ticketItemContainer;

	private TicketTypesAdapter.Listener ticketsListener;

	public TicketTypeViewHolder(View view) {
		super(view);
			// Binds this class's own fields again after the base constructor; setupListView relies
			// on ticketListView being set.
			ButterKnife.bind(this, view);
		setupListView();
	}

	/**
	 * Sums the measured height of every adapter row to size the container before it expands.
	 * Returns 0 when no adapter is set or the list is empty.
	 */
	private int measureListHeight() {
		ListAdapter adapter = ticketListView.getAdapter();
		if (adapter == null) {
			Log.d(TAG, "TicketListView adapter is null");
			return 0;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passes no convert view, so each row is inflated fresh just for measuring.
			View view = adapter.getView(i, null, ticketListView);
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			height += view.getMeasuredHeight();
			Log.w(TAG, String.format("Measured height no. %s: %s", i, String.valueOf(height)));
		}
		return height;
	}

	private void setupListView() {
		// Not focusable, so the list does not take focus or clicks away from the enclosing row.
		ticketListView.setFocusable(false);
		ticketListView.setFocusableInTouchMode(false);
		TicketsPreviewAdapter adapter = new TicketsPreviewAdapter(itemView.getContext());
		adapter.setListener(this);
		ticketListView.setAdapter(adapter);
	}

	/**
	 * Adds the large margin and the container's bottom padding to the height.
	 */
	private int addContainerPadding(int height) {
		// Returns 0, not the bare height, when the context is missing.
		Context context = itemView.getContext();
		if (context == null) {
			return 0;
		}
		int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_large);
		int bottomPadding =  context.getResources().getDimensionPixelSize(R.dimen.tickets_container_bottom_padding);
		// E.g. 300 px of rows with a 24 px margin and 16 px padding gives 340 px.
		return height + margin + bottomPadding;
	}

	/**
	 * Sets the tickets container's height to 0.
	 */
	public void resetHeight() {
		ViewGroup.LayoutParams params = ticketsContainer.getLayoutParams();
		// Collapses the container fully; expand later animates it back from this height.
		params.height = 0;
		ticketsContainer.setLayoutParams(params);
		ticketsContainer.invalidate();
	}

	public ListView getTicketListView () {
		return ticketListView;
	}

	/**
	 * Returns this type instead of the base type so chained calls keep access to this class's
	 * setters.
	 */
	public TicketTypeViewHolder setTitle2(String title) {
		super.setTitle(title);
		return this;
	}

	public TicketTypeViewHolder setTicketsListener(TicketTypesAdapter.Listener listener) {
		this.ticketsListener = listener;
		return this;
	}

	/**
	 * Performs appropriate action given the provided expand state.
	 * Rotates the expand/collapse icon 180 degrees if the state is EXPANDED and 0 degrees if it is
	 * BASE or COLLAPSED, and sets the matching background; other states are ignored.
	 */
	public TicketTypeViewHolder setExpandState(TicketGroup.ExpandState expandState) {
		int drawableResource;
		// A null state matches no branch and leaves the icon and background untouched.
		if (expandState == TicketGroup.ExpandState.EXPANDED) {
			expandIcon.setRotation(180);
			drawableResource = R.drawable.ticket_expanded_item_background;
		} else if (expandState == TicketGroup.ExpandState.BASE || expandState == TicketGroup.ExpandState
			.COLLAPSED) {
			expandIcon.setRotation(0);
			drawableResource = R.drawable.ticket_item_background;
		} else {
			return this;
		}
		ticketItemContainer.setBackgroundResource(drawableResource);
		return this;
	}

	@Override
	public void onTicketSelected(int ticketPosition, Ticket ticket) {
		// No-op when no tickets listener has been set.
		TicketTypesAdapter.Listener listener = this.ticketsListener;
		if (listener == null)
			return;

		listener.onTicketSelected(ticketPosition, ticket);
	}

	/**
	 * Sets up expandable view on the container, adds it's position listener to the provided listener param
	 * and makes the controller handle the actual expansion animation.
	 * @param controller	the expand collapse controller
	 * @param positionListener	the position listener
	 */
	public void expand(final ExpandCollapseController controller, ExpandableViewWithPosition.OnPositionChangedListener
		positionListener) {
		// Wraps the container together with this holder's current position so position changes can
		// be reported to the listener.
		ExpandableViewWithPosition expandableView = new ExpandableViewWithPosition(ticketsContainer, getAdapterPosition());
		expandableView.setPositionListener(positionListener);
		// Target height is the content height plus padding, not the container's current height.
		int listHeight = addContainerPadding(measureListHeight());
		controller.expand(expandableView, listHeight);
	}

	/**
	 * Alpha 0.5 for inactive ticket types, 1 otherwise.
	 */
	public TicketTypeViewHolder setActive(boolean active){
		// Changes only the alpha; an inactive row still receives clicks.
		if(active)
			itemView.setAlpha(1f);
		else
			itemView.setAlpha(0.5f);
		return this;
	}

	/**
	 * Sets up expandable view on the container, adds it's position listener to the provided listener param
	 * and makes the controller handle the actual collapsing animations.
	 * @param controller	the expand collapse controller
	 * @param positionListener	the position listener
	 */
	public void collapse(final ExpandCollapseController controller,
		ExpandableViewWithPosition.OnPositionChangedListener positionListener) {
		ExpandableViewWithPosition expandableView = new ExpandableViewWithPosition(ticketsContainer, getAdapterPosition());
		expandableView.setPositionListener(positionListener);
		// Collapses from the container's current on-screen height.
		controller.collapse(expandableView, ticketsContainer.getHeight());
	}

	/**
	 * Sets progress bar's visibility to VISIBLE if {@code visible} true and INVISIBLE otherwise.
	 */
	public TicketTypeViewHolder setProgressVisible(boolean visible) {
		// INVISIBLE rather than GONE keeps the bar's space, so the row layout does not shift.
		progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	/**
	 * Sets expand icon visible if visible param is true and INVISIBLE otherwise.
	 */
	public TicketTypeViewHolder setExpandIconVisible(boolean visible) {
		expandIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	@Override
	public void onMoreRequested() {
		TicketTypesAdapter.Listener listener = this.ticketsListener;
		if (listener == null)
			return;
		// Asks for more tickets for this holder's type position.
		listener.onTicketsRequested(getAdapterPosition());
	}
}
