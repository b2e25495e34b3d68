/*
 * Base ticket row with one extra ImageView; the title and click handling come from the base.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;

@SuppressWarnings("WeakerAccess")
public class TicketsCreateNewViewHolder extends BaseTicketsViewHolder {

    protected ImageView imageView;

    public TicketsCreateNewViewHolder(View view) {
        super(view);
    }
}
