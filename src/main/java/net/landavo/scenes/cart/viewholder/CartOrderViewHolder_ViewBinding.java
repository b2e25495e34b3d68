/*
 * Connects the twenty view fields of a CartOrderViewHolder to views found by id inside its row
 * layout, and disconnects them again. The constructor performs the lookups once; unbind clears
 * them and may run only once per instance.
 */
package net.landavo.scenes.cart.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartOrderViewHolder_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; null marks the bindings as cleared.
    */
   private CartOrderViewHolder target;

   /**
    * target must be non-null; its fields are written directly, which works because they are
    * protected and this class shares their package.
    */
   public CartOrderViewHolder_ViewBinding(CartOrderViewHolder target, View view) {
      this.target = target;
      // Each findRequiredViewAsType call throws IllegalStateException if the id is absent from
      // view or the found view has another type; the quoted field text is used only in that error
      // message. The lookups run in this fixed order, so the first missing id stops the rest.
      target.imageContainer = Utils.findRequiredViewAsType(view, R.id.cart_order_image_container, "field 'imageContainer'", ViewGroup.class);
      target.itemImage = Utils.findRequiredViewAsType(view, R.id.cart_order_image, "field 'itemImage'", ImageView.class);
      target.title = Utils.findRequiredViewAsType(view, R.id.cart_order_title, "field 'title'", TextView.class);
      target.itemPrice = Utils.findRequiredViewAsType(view, R.id.cart_order_price, "field 'itemPrice'", TextView.class);
      target.itemsCounterView = Utils.findRequiredViewAsType(view, R.id.tv_items_counter, "field 'itemsCounterView'", TextView.class);
      // imageProgress is declared as View, so findRequiredView is enough and no type check is
      // made.
      target.imageProgress = Utils.findRequiredView(view, R.id.cart_order_image_progress, "field 'imageProgress'");
      target.cardProgress = Utils.findRequiredViewAsType(view, R.id.card_progress, "field 'cardProgress'", ProgressBar.class);
      target.priceContainer = Utils.findRequiredViewAsType(view, R.id.cart_order_price_container, "field 'priceContainer'", RelativeLayout.class);
      target.quantityContainer = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_container, "field 'quantityContainer'", ViewGroup.class);
      target.quantityIncrease = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_increase, "field 'quantityIncrease'", TextView.class);
      target.quantityDecrease = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_decrease, "field 'quantityDecrease'", TextView.class);
      target.quantityValue = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_value, "field 'quantityValue'", TextView.class);
      target.trashIcon = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_trash_icon, "field 'trashIcon'", ImageView.class);
      target.quantityProgress = Utils.findRequiredViewAsType(view, R.id.cart_order_quantity_progress, "field 'quantityProgress'", ProgressBar.class);
      target.kbpContainer = Utils.findRequiredViewAsType(view, R.id.kbp_container, "field 'kbpContainer'", ViewGroup.class);
      target.kbpCheckBox = Utils.findRequiredViewAsType(view, R.id.cb_kbp, "field 'kbpCheckBox'", CheckBox.class);
      target.kbpIconView = Utils.findRequiredViewAsType(view, R.id.iv_kbp_icon, "field 'kbpIconView'", ImageView.class);
      target.kbpValueView = Utils.findRequiredViewAsType(view, R.id.tv_kbp_value, "field 'kbpValueView'", TextView.class);
      target.kbpProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_kbp_progress, "field 'kbpProgressBar'", ProgressBar.class);
      target.showActionsBtn = Utils.findRequiredViewAsType(view, R.id.ib_show_actions, "field 'showActionsBtn'", ImageButton.class);
   }

   public void unbind() {
      // The local copy is needed because this.target is set to null before the fields are cleared
      // through it.
      CartOrderViewHolder target = this.target;
      // A second unbind finds target null and throws rather than doing nothing.
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Every field assigned in the constructor is nulled, so the holder keeps no view
         // references after unbind.
         this.target = null;
         target.imageContainer = null;
         target.itemImage = null;
         target.title = null;
         target.itemPrice = null;
         target.itemsCounterView = null;
         target.imageProgress = null;
         target.cardProgress = null;
         target.priceContainer = null;
         target.quantityContainer = null;
         target.quantityIncrease = null;
         target.quantityDecrease = null;
         target.quantityValue = null;
         target.trashIcon = null;
         target.quantityProgress = null;
         target.kbpContainer = null;
         target.kbpCheckBox = null;
         target.kbpIconView = null;
         target.kbpValueView = null;
         target.kbpProgressBar = null;
         target.showActionsBtn = null;
      }
   }
}
