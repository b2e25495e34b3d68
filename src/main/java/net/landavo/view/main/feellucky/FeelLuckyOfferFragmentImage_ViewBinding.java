/*
 * Assigns FeelLuckyOfferFragmentImage's image field from its layout by id, failing if the id is
 * absent, and nulls it in unbind; a second unbind throws IllegalStateException because the target
 * is cleared first.
 */
package net.landavo.view.main.feellucky;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class FeelLuckyOfferFragmentImage_ViewBinding implements Unbinder {
  private FeelLuckyOfferFragmentImage target;

  public FeelLuckyOfferFragmentImage_ViewBinding(FeelLuckyOfferFragmentImage target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_image_big, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeelLuckyOfferFragmentImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
