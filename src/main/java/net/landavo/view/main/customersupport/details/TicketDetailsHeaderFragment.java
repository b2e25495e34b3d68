/*
 * Shows a support ticket's header: its title, its id prefixed with "#", its order id or a none
 * label, and a status title coloured by the status id. The ticket arrives through setTicket or
 * from saved state. populateViews runs once both the ticket and the bound views exist, called from
 * setTicket or from onViewCreated. A layout listener moves the status into a second TextView when
 * it would run into the order id, so both status views get the same text and colour. Tapping the
 * header opens that order's details when the ticket has an order id.
 */
package net.landavo.view.main.customersupport.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.rest.json.JsonTicketBody;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringUtils;

public class TicketDetailsHeaderFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.ticket_details_header_title)
    TextView ticketTitle;
    @BindView(R.id.ticket_details_header_id_header)
    TextView ticketIdHeader;
    @BindView(R.id.ticket_details_header_id_value)
    TextView ticketIdValue;
    @BindView(R.id.ticket_details_header_order_id_header)
    TextView ticketOrderIdHeader;
    @BindView(R.id.ticket_details_header_order_id_value)
    TextView ticketOrderIdValue;
    @BindView(R.id.ticket_details_header_status_value)
    TextView ticketStatusValue;
    @BindView(R.id.ticket_details_header_status_value_visible_when_overlap)
    TextView ticketStatusValueVisibleWhenOverlap;
    /**
     * Null until setTicket or restoreState supplies it; populateViews, onClick and
     * onSaveInstanceState all read it.
     */
    JsonTicketBody ticket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_details_header, container, false);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        // Runs before onViewCreated, so a ticket restored here is drawn there; a saved ticket
        // replaces any ticket passed to setTicket before the view was created.
        restoreState(savedInstanceState);
        return view;
    }

    /**
     * Before the view exists this only stores the ticket; onViewCreated fills the views later.
     */
    public void setTicket(JsonTicketBody ticket) {
        this.ticket = ticket;

        // getView() is null until onCreateView has returned, and populating then would touch
        // TextView fields that are not yet bound.
        if (ticket != null && getView() != null) {
            populateViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ticket != null) {
            populateViews();
        }
        // Once the status would overlap the order id, show it in the alternate view instead
        ticketStatusValue.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (isOverlapping(ticketOrderIdValue, ticketStatusValue)) {
                    ticketStatusValue.setVisibility(View.GONE);
                    ticketStatusValueVisibleWhenOverlap.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Compares view1's natural right edge with view2's left edge in screen coordinates: view1 at x
     * 40 measuring 200 wide ends at 240, so a view2 starting at 230 overlaps. A right edge or left
     * edge of exactly 0 always gives false.
     */
    private boolean isOverlapping(View view1, View view2) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];

        // An UNSPECIFIED spec lets view1 report the full width its content wants rather than the
        // width it was given, so a squeezed order id still counts at full length.
        int group = View.MeasureSpec.UNSPECIFIED;
        view1.measure(group, group);
        view1.getLocationOnScreen(location1);
        view2.getLocationOnScreen(location2);

        int viewWidth = view1.getMeasuredWidth();
        int position1Right = location1[0] + viewWidth;
        int position2Left = location2[0];
        return (position1Right >= position2Left && position1Right != 0 && position2Left != 0);
    }

    /**
     * Needs a non-null ticket and bound views; both callers check the ticket, and they run only
     * once the view exists.
     */
    private void populateViews() {
        String ticketIdHeaderTxt = getString(R.string.id) + ":";
        String ticketIdValueTxt = "#" + ticket.getTicket_id();

        ticketTitle.setText(ticket.getTitle());
        ticketIdHeader.setText(ticketIdHeaderTxt);
        ticketIdValue.setText(ticketIdValueTxt);
        ticketOrderIdHeader.setText(StringUtils.capitalize(getString(R.string.order) + ":"));
        if (ticket.getOrderId() != null && !StringUtils.isBlank(ticket.getOrderId())) {
            ticketOrderIdValue.setText(ticket.getOrderId());
        } else {
            ticketOrderIdValue.setText(getString(R.string.none));
        }
        // isAdded guards getContext, which the colour lookups need. Status ids are lower-cased, so
        // "Open" and "OPEN" both turn green, and ids other than the three listed keep the layout's
        // default colour.
        if (ticket.getTicketStatus() != null && isAdded()) {
            switch (ticket.getTicketStatus().getId().toLowerCase()) {
                case "closed":
                    ticketStatusValue.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_red));
                    ticketStatusValueVisibleWhenOverlap.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_red));
                    break;
                case "open":
                    ticketStatusValue.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_green));
                    ticketStatusValueVisibleWhenOverlap.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_green));
                    break;
                case "waiting":
                    ticketStatusValue.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_yellow));
                    ticketStatusValueVisibleWhenOverlap.setTextColor(ContextCompat.getColor(getContext(), R.color.landavo_yellow));
                    break;
            }
        }
        if (ticket.getTicketStatus() != null) {
            ticketStatusValue.setText(ticket.getTicketStatus().getTitle());
            ticketStatusValueVisibleWhenOverlap.setText(ticket.getTicketStatus().getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the header does nothing until a ticket with a non-null order id is set.
        if (ticket != null) {
            if (ticket.getOrderId() != null) {
                MainNavigator.getInstance().showOrderDetails(ticket.getOrderId());
            }
        }
    }

    /**
     * The value goes to setPadding unchanged, and setPadding takes pixels; called before the view
     * exists it does nothing and is not remembered.
     */
    public void setHorizontalPadding(int paddingDp) {
        if (getView() != null) {
            getView().setPadding(paddingDp, getView().getPaddingTop(), paddingDp, getView().getPaddingBottom());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored only when present, which is why restoreState checks containsKey; the key must
        // match the one read there.
        if (ticket != null) {
            outState.putParcelable("TICKET_DATA", ticket);
        }
    }

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("TICKET_DATA")) {
            ticket = savedInstanceState.getParcelable("TICKET_DATA");
        }
    }
}
