/*
 * RecyclerView holder with a single label TextView, filled by
 * SummaryCollapseViewHolder_ViewBinding.
 */
package net.landavo.scenes.cart.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class SummaryCollapseViewHolder extends RecyclerView.ViewHolder {
   TextView labelView;

   protected SummaryCollapseViewHolder() {
      super(null);
   }
}
