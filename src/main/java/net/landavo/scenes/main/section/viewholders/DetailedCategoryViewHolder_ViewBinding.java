/*
 * Fills each view field of a DetailedCategoryViewHolder from its row view and clears them again
 * under the Unbinder contract. The constructor keeps the holder as target and sets all fourteen
 * fields. unbind nulls target first and then the same fourteen fields, so the holder no longer
 * references the row's views.
 */
package net.landavo.scenes.main.section.viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class DetailedCategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private DetailedCategoryViewHolder target;

  public DetailedCategoryViewHolder_ViewBinding(DetailedCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a view of another type throws IllegalStateException, and the quoted field text names the
    // field in that message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_item_title, "field 'title'", TextView.class);
    target.iconMetacritic = Utils.findRequiredViewAsType(source, R.id.category_item_icon_metacritic, "field 'iconMetacritic'", ImageView.class);
    target.iconPlatform = Utils.findRequiredViewAsType(source, R.id.category_item_icon_platform, "field 'iconPlatform'", ImageView.class);
    target.iconRegion = Utils.findRequiredViewAsType(source, R.id.category_item_icon_region, "field 'iconRegion'", ImageView.class);
    // itemPriceIntegerPart is bound to category_item_price, the same id PlainCategoryViewHolder
    // binds to price, so both layouts share that id.
    target.itemPriceIntegerPart = Utils.findRequiredViewAsType(source, R.id.category_item_price, "field 'itemPriceIntegerPart'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.category_item_original_price, "field 'originalPrice'", TextView.class);
    target.priceContainerView = Utils.findRequiredViewAsType(source, R.id.category_item_price_container, "field 'priceContainerView'", RelativeLayout.class);
    // imageProgress is only found, not cast, so any View type in the layout fits.
    target.imageProgress = Utils.findRequiredView(source, R.id.category_item_image_progress, "field 'imageProgress'");
    target.metacriticValue = Utils.findRequiredViewAsType(source, R.id.metacritic_value, "field 'metacriticValue'", TextView.class);
    target.metacriticContainer = Utils.findRequiredViewAsType(source, R.id.category_item_container_metacritic, "field 'metacriticContainer'", ViewGroup.class);
    target.discoundPercent = Utils.findRequiredViewAsType(source, R.id.category_item_discount_percent, "field 'discoundPercent'", TextView.class);
    target.outOfStock = Utils.findRequiredViewAsType(source, R.id.category_item_out_of_stock, "field 'outOfStock'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.category_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    DetailedCategoryViewHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.iconMetacritic = null;
    target.iconPlatform = null;
    target.iconRegion = null;
    target.itemPriceIntegerPart = null;
    target.originalPrice = null;
    target.priceContainerView = null;
    target.imageProgress = null;
    target.metacriticValue = null;
    target.metacriticContainer = null;
    target.discoundPercent = null;
    target.outOfStock = null;
    target.cardView = null;
  }
}
