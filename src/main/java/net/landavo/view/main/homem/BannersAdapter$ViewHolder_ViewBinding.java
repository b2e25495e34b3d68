/*
 * Fills the five view fields of a BannersAdapter.ViewHolder by id from a single-banner row: the
 * title, the image frame, the image, the price and the promotion timer. findRequiredViewAsType
 * throws if a view is absent or has another type, so a row layout must contain all five. unbind
 * nulls every field. It throws on a second call because the holder reference is cleared the first
 * time.
 */
package net.landavo.view.main.homem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.view.components.MPromotionTimer;

public class BannersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannersAdapter.ViewHolder holder;

  public BannersAdapter$ViewHolder_ViewBinding(BannersAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.home_tsb_title, "field 'title'", TextView.class);
    holder.leftImageLayout = Utils.findRequiredViewAsType(source, R.id.home_tsb_image_left_layout, "field 'leftImageLayout'", FrameLayout.class);
    holder.imageLeft = Utils.findRequiredViewAsType(source, R.id.home_tsb_image_left, "field 'imageLeft'", ImageView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.home_tsb_price_value, "field 'price'", TextView.class);
    holder.promotionTimer = Utils.findRequiredViewAsType(source, R.id.home_tsb_promotion_timer, "field 'promotionTimer'", MPromotionTimer.class);
  }

  @Override
  public void unbind() {
    BannersAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.title = null;
    holder.leftImageLayout = null;
    holder.imageLeft = null;
    holder.price = null;
    holder.promotionTimer = null;
  }
}
