/*
 * Turns a broadcast into a call of onTicketChanged on the listener given at construction. The
 * intent's contents are never read, so every broadcast this receiver is registered for causes the
 * same call.
 */
package net.landavo.scenes.contact.tickets.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes ticket change broadcasts (a ticket created, answered or given another status) to the
 * listener; a null listener makes each broadcast a no-op.
 */
public class TicketChangedReceiver extends BroadcastReceiver {
    /**
     * Final, so the listener cannot be replaced after registration.
     */
    private final TicketChangedListener listener;

    public interface TicketChangedListener {
        void onTicketChanged();
    }

    public TicketChangedReceiver(TicketChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The receiver must be registered for this same action string to get these intents.
     */
    public static Intent createTicketChangedIntent() {
        // The intent carries no extras, so a receiver learns only that something changed, not
        // which ticket.
        return new Intent("net.landavo.TICKET_CHANGED");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.listener == null) {
            return;
        }
        this.listener.onTicketChanged();
    }
}
