/*
 * Fills a BaseTicketsViewHolder's ticketsItem and titleView by required id lookups and nulls them
 * on unbind. Subclass bindings extend this class to add their own fields.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

@SuppressWarnings("UnusedDeclaration")
public class BaseTicketsViewHolder_ViewBinding implements Unbinder {
    private BaseTicketsViewHolder target;

    public BaseTicketsViewHolder_ViewBinding(BaseTicketsViewHolder target, View source) {
        this.target = target;
        target.ticketsItem = Utils.findRequiredView(source, R.id.tickets, "field 'ticketsItem'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_tickets_title, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseTicketsViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any further unbind call throw instead of clearing the fields
        // twice.
        this.target = null;

        target.ticketsItem = null;
        target.titleView = null;
    }
}
