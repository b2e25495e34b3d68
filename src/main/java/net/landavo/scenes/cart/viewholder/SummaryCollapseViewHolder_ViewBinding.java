/*
 * Binds and clears the label of a SummaryCollapseViewHolder; the lookup throws
 * IllegalStateException when the label id is missing or the view is not a TextView.
 */
package net.landavo.scenes.cart.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SummaryCollapseViewHolder_ViewBinding implements Unbinder {
   private SummaryCollapseViewHolder target;

   public SummaryCollapseViewHolder_ViewBinding(SummaryCollapseViewHolder target, View view) {
      this.target = target;
      target.labelView = Utils.findRequiredViewAsType(view, R.id.cart_order_summary_collapse_label, "field 'labelView'", TextView.class);
   }

   public void unbind() {
      SummaryCollapseViewHolder target = this.target;
      // unbind works once; a second call throws because target is already null.
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.labelView = null;
      }
   }
}
