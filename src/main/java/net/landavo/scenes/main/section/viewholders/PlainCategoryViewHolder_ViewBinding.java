/*
 * Binds the seven view fields of a PlainCategoryViewHolder from its row view and nulls them again
 * on unbind, following the Unbinder contract.
 */
package net.landavo.scenes.main.section.viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class PlainCategoryViewHolder_ViewBinding implements Unbinder {
  private PlainCategoryViewHolder target;

  public PlainCategoryViewHolder_ViewBinding(PlainCategoryViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent or the view is not
    // of the named class.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_item_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.category_item_price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.category_item_original_price, "field 'originalPrice'", TextView.class);
    // priceContainer comes from category_bottom_container, unlike the detailed holder, whose price
    // container uses category_item_price_container.
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.category_bottom_container, "field 'priceContainer'", RelativeLayout.class);
    // imageProgress is kept as a plain View with no type check.
    target.imageProgress = Utils.findRequiredView(source, R.id.category_item_image_progress, "field 'imageProgress'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.category_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    PlainCategoryViewHolder target = this.target;
    // Unbinding twice throws, since target is set to null right after this check and the fields
    // are cleared through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.price = null;
    target.originalPrice = null;
    target.priceContainer = null;
    target.imageProgress = null;
    target.cardView = null;
  }
}
