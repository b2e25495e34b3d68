/*
 * Debounced click handler for the order container: ButterKnife's DebouncingOnClickListener drops a
 * click that arrives right after another, then forwards the rest to the activity's
 * orderContainerAction.
 */
package net.landavo.scenes.contact.tickets.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderContainerClickListener extends DebouncingOnClickListener {

    final NewTicketActivity_ViewBinding binding;
    final NewTicketActivity activity;

    OrderContainerClickListener(NewTicketActivity_ViewBinding binding, NewTicketActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.orderContainerAction();
    }
}
