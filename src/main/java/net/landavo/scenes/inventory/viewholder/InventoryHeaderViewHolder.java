/*
 * Row holder for an inventory section header that sets its label from a string resource; the label
 * view is bound through ButterKnife in the constructor.
 */
package net.landavo.scenes.inventory.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InventoryHeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView headerValueView;

    public InventoryHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public InventoryHeaderViewHolder setHeaderText(int resourceId) {
        Context context = itemView.getContext();
        // Without a context the text stays as it was, and the holder is still returned for
        // chaining.
        if (context == null) {
            return this;
        }

        // An id that is not a string resource makes getString throw Resources.NotFoundException.
        String text = context.getResources().getString(resourceId);
        headerValueView.setText(text);

        return this;
    }
}
