/*
 * A view holder that adds nothing to RecyclerView.ViewHolder, for rows whose view needs no
 * lookups.
 */
package net.landavo.scenes.profile.giftcards.buy.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
