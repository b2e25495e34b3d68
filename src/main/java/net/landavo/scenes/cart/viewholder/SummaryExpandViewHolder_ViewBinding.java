/*
 * Binds the label and total price views of a SummaryExpandViewHolder by id, then clears both on
 * unbind.
 */
package net.landavo.scenes.cart.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SummaryExpandViewHolder_ViewBinding implements Unbinder {
   private SummaryExpandViewHolder target;

   public SummaryExpandViewHolder_ViewBinding(SummaryExpandViewHolder target, View view) {
      this.target = target;
      // Either lookup throws IllegalStateException if its id is absent or the view is not a
      // TextView, so a failure on the label skips the price.
      target.labelView = Utils.findRequiredViewAsType(view, R.id.cart_order_summary_expand_label, "field 'labelView'", TextView.class);
      target.totalPriceView = Utils.findRequiredViewAsType(view, R.id.cart_order_summary_item_total_price, "field 'totalPriceView'", TextView.class);
   }

   public void unbind() {
      SummaryExpandViewHolder target = this.target;
      // Only the first unbind clears the fields; later calls throw.
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.labelView = null;
         target.totalPriceView = null;
      }
   }
}
