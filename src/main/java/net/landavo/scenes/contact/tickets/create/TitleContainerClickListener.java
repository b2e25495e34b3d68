/*
 * Debounced click handler for the title container: ButterKnife's DebouncingOnClickListener drops a
 * click that arrives right after another, then forwards the rest to the activity's
 * titleContainerAction.
 */
package net.landavo.scenes.contact.tickets.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleContainerClickListener extends DebouncingOnClickListener {

    final NewTicketActivity_ViewBinding binding;
    final NewTicketActivity activity;

    TitleContainerClickListener(NewTicketActivity_ViewBinding binding, NewTicketActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.titleContainerAction();
    }
}
