/*
 * RecyclerView holder with a label and a total price TextView, both filled by
 * SummaryExpandViewHolder_ViewBinding.
 */
package net.landavo.scenes.cart.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class SummaryExpandViewHolder extends RecyclerView.ViewHolder {
   TextView labelView;
   TextView totalPriceView;

   protected SummaryExpandViewHolder() {
      super(null);
   }
}
