/*
 * Forwards ticket action clicks to the activity. The debouncing base drops repeat clicks that
 * arrive before the next frame, so a burst of taps fires the action once.
 */
package net.landavo.scenes.contact.tickets.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TicketActionClickListener extends DebouncingOnClickListener {

    final TicketDetailsActivity_ViewBinding binding;
    final TicketDetailsActivity activity;

    TicketActionClickListener(TicketDetailsActivity_ViewBinding binding, TicketDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.handleTicketAction(v);
    }
}
