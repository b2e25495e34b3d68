/*
 * Connects the annotated view fields of BannerTopComponentImage to the views of its inflated
 * layout and can clear them again.
 */
package net.landavo.view.components.banner.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.view.components.PromotionTimer;

public final class BannerTopComponentImage_ViewBinding implements Unbinder {
  private BannerTopComponentImage target;

  public BannerTopComponentImage_ViewBinding(BannerTopComponentImage target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout missing any of the five ids fails at bind time.
    target.image = Utils.findRequiredViewAsType(source, R.id.bannerTopComponentImage_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.bannerTopComponentImage_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.bannerTopComponentImage_from, "field 'from'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.bannerTopComponentImage_price, "field 'price'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.bannerTopComponentImage_timer, "field 'timer'", PromotionTimer.class);
  }

  @Override
  public void unbind() {
    BannerTopComponentImage target = this.target;
    // A second unbind is rejected: the first call nulls target, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.from = null;
    target.price = null;
    target.timer = null;
  }
}
