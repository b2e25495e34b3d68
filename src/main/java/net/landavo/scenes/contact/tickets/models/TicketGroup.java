/*
 * Holds the state of one row in the tickets overview: which kind of row it is, whether it is
 * selected or expanded, its loaded tickets and its expand state. Only position, the flags, the
 * ticket list and the state can change after construction; id and title are fixed.
 */
package net.landavo.scenes.contact.tickets.models;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.Ticket;

/**
 * One row of the tickets overview. Ticket id 1 is the "create new" row; a status row has id 0,
 * its status as the title and its ticket count in the position field. A null ticket list means
 * the status's tickets have not been loaded.
 */
public class TicketGroup {

    /**
     * BASE is every group's starting value; the others are only set through setState.
     */
    public enum ExpandState {
        BASE,
        COLLAPSED,
        EXPANDED,
        IS_EXPANDING
    }

    private final int ticketId;
    private final String title;
    private int position;
    private boolean selected;
    private boolean expanded;
    /**
     * setTickets stores a copy, so later changes to the caller's list do not reach this row, while
     * getTickets returns the stored list itself.
     */
    private ArrayList<Ticket> tickets;
    private ExpandState state = ExpandState.BASE;

    public TicketGroup(int ticketId) {
        this.ticketId = ticketId;
        // A row built from an id has no title.
        this.title = null;
    }

    public TicketGroup(String title) {
        // A titled row always has id 0, so it can never be the id 1 row.
        this.ticketId = 0;
        this.title = title;
    }

    public int getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True while the row's data is loading.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets == null ? null : new ArrayList<>(tickets);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ExpandState getState() {
        return state;
    }

    public void setState(ExpandState state) {
        this.state = state;
    }
}
