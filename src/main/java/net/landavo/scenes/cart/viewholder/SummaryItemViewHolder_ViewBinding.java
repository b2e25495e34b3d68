/*
 * Binds the name and price views of a SummaryItemViewHolder by id and clears them on unbind.
 */
package net.landavo.scenes.cart.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SummaryItemViewHolder_ViewBinding implements Unbinder {
   private SummaryItemViewHolder target;

   public SummaryItemViewHolder_ViewBinding(SummaryItemViewHolder target, View view) {
      this.target = target;
      // Each lookup throws IllegalStateException when its id is missing or the view is not a
      // TextView.
      target.nameView = Utils.findRequiredViewAsType(view, R.id.cart_order_summary_item_name, "field 'nameView'", TextView.class);
      target.priceView = Utils.findRequiredViewAsType(view, R.id.cart_order_summary_item_price, "field 'priceView'", TextView.class);
   }

   public void unbind() {
      SummaryItemViewHolder target = this.target;
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is nulled first, so a repeated unbind throws rather than clearing twice.
         this.target = null;
         target.nameView = null;
         target.priceView = null;
      }
   }
}
