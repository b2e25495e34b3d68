/*
 * RecyclerView holder for one cart order row, exposing its image, title, price, quantity controls,
 * kbp controls and action button. The constructor binds all twenty view fields through
 * ButterKnife, and the getters hand them to the code that fills the row.
 */
package net.landavo.scenes.cart.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CartOrderViewHolder extends RecyclerView.ViewHolder {
   /**
    * Each field is assigned by CartOrderViewHolder_ViewBinding in the same package, and is null
    * before binding and after unbind.
    */
   protected RelativeLayout priceContainer;
   protected ViewGroup kbpContainer;
   /**
    * Typed as plain View, so the binding looks it up without a class cast.
    */
   protected View imageProgress;
   protected ImageView kbpIconView;
   protected CheckBox kbpCheckBox;
   protected TextView title;
   protected TextView quantityValue;
   protected TextView kbpValueView;
   protected ImageButton showActionsBtn;
   protected TextView quantityDecrease;
   protected TextView itemsCounterView;
   protected TextView itemPrice;
   protected ViewGroup imageContainer;
   protected ViewGroup quantityContainer;
   protected ImageView trashIcon;
   protected ProgressBar kbpProgressBar;
   protected ImageView itemImage;
   protected ProgressBar cardProgress;
   protected ProgressBar quantityProgress;
   protected TextView quantityIncrease;

   public CartOrderViewHolder(View view) {
      super(view);
      // ButterKnife.bind locates CartOrderViewHolder_ViewBinding for this class and runs its
      // constructor, which fills every field from view or throws if a required id is missing. The
      // returned Unbinder is not kept here.
      ButterKnife.bind(this, view);
   }

   /**
    * The getters return the views as bound, and none of them checks for null.
    */
   public ProgressBar getCardProgress() {
      return this.cardProgress;
   }

   public ViewGroup getImageContainer() {
      return this.imageContainer;
   }

   public View getImageProgress() {
      return this.imageProgress;
   }

   public ImageView getItemImage() {
      return this.itemImage;
   }

   public TextView getItemPrice() {
      return this.itemPrice;
   }

   public TextView getItemsCounterView() {
      return this.itemsCounterView;
   }

   public CheckBox getKbpCheckBox() {
      return this.kbpCheckBox;
   }

   public ViewGroup getKbpContainer() {
      return this.kbpContainer;
   }

   public ImageView getKbpIconView() {
      return this.kbpIconView;
   }

   public ProgressBar getKbpProgressBar() {
      return this.kbpProgressBar;
   }

   public TextView getKbpValueView() {
      return this.kbpValueView;
   }

   public RelativeLayout getPriceContainer() {
      return this.priceContainer;
   }

   public ViewGroup getQuantityContainer() {
      return this.quantityContainer;
   }

   public TextView getQuantityDecrease() {
      return this.quantityDecrease;
   }

   public TextView getQuantityIncrease() {
      return this.quantityIncrease;
   }

   public ProgressBar getQuantityProgress() {
      return this.quantityProgress;
   }

   public TextView getQuantityValue() {
      return this.quantityValue;
   }

   public ImageButton getShowActionsBtn() {
      return this.showActionsBtn;
   }

   public TextView getTitle() {
      return this.title;
   }

   public ImageView getTrashIcon() {
      return this.trashIcon;
   }
}
