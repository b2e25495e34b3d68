/*
 * Ticket message row that can collapse to nothing inside a RecyclerView by hiding its view and
 * zeroing its layout size, then restore the size it had before.
 */
package net.landavo.scenes.contact.tickets.details.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExpandableTicketDetailsViewHolder extends TicketDetailsViewHolder {

    private Integer savedWidth;
    private Integer savedHeight;

    public ExpandableTicketDetailsViewHolder(View view, int itemId) {
        super(view, itemId);
    }

    public void setExpanded(boolean expanded) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();

        // Only the first call captures the size, so a later expand restores the original values;
        // collapsing first still saves the real size before it is zeroed.
        if (this.savedHeight == null) {
            this.savedHeight = params.height;
            this.savedWidth = params.width;
        }

        if (expanded) {
            params.height = this.savedHeight;
            params.width = this.savedWidth;
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }

        this.itemView.setLayoutParams(params);
    }

}
