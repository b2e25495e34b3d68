/*
 * Looks up each view of an InventoryCollectionViewHolder by resource id and assigns it to the
 * holder's fields, then clears them again in unbind. ButterKnife creates this class during
 * ButterKnife.bind. The target reference it keeps is what unbind uses to detect a second call.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class InventoryCollectionViewHolder_ViewBinding implements Unbinder {
  private InventoryCollectionViewHolder target;

  public InventoryCollectionViewHolder_ViewBinding(InventoryCollectionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is missing or of another
    // type, naming the field from the description string.
    target.itemTitleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitleView'", TextView.class);
    target.itemCountView = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCountView'", TextView.class);
    target.itemPlaceholder = Utils.findRequiredViewAsType(source, R.id.item_placeholder, "field 'itemPlaceholder'", TextView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", RelativeLayout.class);
    // These two fields are declared as plain View, so they are looked up without a type cast.
    target.imagesContainerWrapper = Utils.findRequiredView(source, R.id.rfl_images_container, "field 'imagesContainerWrapper'");
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", GridLayout.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemImageContainer = Utils.findRequiredView(source, R.id.rfl_item_image, "field 'itemImageContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_image_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InventoryCollectionViewHolder target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds on to the holder.
    this.target = null;

    target.itemTitleView = null;
    target.itemCountView = null;
    target.itemPlaceholder = null;
    target.bottomContainer = null;
    target.imagesContainerWrapper = null;
    target.imageContainer = null;
    target.itemImage = null;
    target.itemImageContainer = null;
    target.progressBar = null;
  }
}
