/*
 * RecyclerView holder with a name and a price TextView, both filled by
 * SummaryItemViewHolder_ViewBinding.
 */
package net.landavo.scenes.cart.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class SummaryItemViewHolder extends RecyclerView.ViewHolder {
   TextView nameView;
   TextView priceView;

   protected SummaryItemViewHolder() {
      super(null);
   }
}
