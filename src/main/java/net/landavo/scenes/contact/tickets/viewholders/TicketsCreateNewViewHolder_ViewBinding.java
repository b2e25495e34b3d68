/*
 * Binds a TicketsCreateNewViewHolder. The base constructor fills ticketsItem and titleView, then
 * this class requires an ImageView with id iv_icon_edit.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import net.landavo.R;

@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
public class TicketsCreateNewViewHolder_ViewBinding extends BaseTicketsViewHolder_ViewBinding {
    private TicketsCreateNewViewHolder target;

    public TicketsCreateNewViewHolder_ViewBinding(TicketsCreateNewViewHolder target, View source) {
        super(target, source);
        this.target = target;
        // Unbinding runs the base unbind, which leaves imageView set.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_icon_edit, "field 'imageView'", ImageView.class);
    }
}
