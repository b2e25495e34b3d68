/*
 * Fills each view field of a LandingPageBannerCategoriesAdapter.ViewHolder from the source view by
 * id, and clears those fields again on unbind. The constructor stores the holder it filled, and
 * unbind uses that stored holder, so the two calls must come in that order and unbind can succeed
 * only once.
 */
package net.landavo.view.main.landingpage;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class LandingPageBannerCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LandingPageBannerCategoriesAdapter.ViewHolder target;

  public LandingPageBannerCategoriesAdapter$ViewHolder_ViewBinding(LandingPageBannerCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's findRequiredViewAsType fails with an exception
    // naming the field when the id is missing or holds a view of another class, so the tile layout
    // must contain all nine ids.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.single_category_card_view, "field 'cardView'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.landing_banner_tmc_image, "field 'image'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.landing_banner_tmc_title, "field 'title'", TextView.class);
    target.priceFromLabel = Utils.findRequiredViewAsType(source, R.id.landing_banner_price_from_label, "field 'priceFromLabel'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.landing_banner_subscribe, "field 'subscribe'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.landing_banner_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.landing_banner_price_value, "field 'priceValue'", TextView.class);
    target.buyoutLayout = Utils.findRequiredViewAsType(source, R.id.landing_banner_buyout_layout, "field 'buyoutLayout'", FrameLayout.class);
    target.buyoutPrice = Utils.findRequiredViewAsType(source, R.id.landing_banner_buyout_price_value, "field 'buyoutPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    LandingPageBannerCategoriesAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the tile's views.
    target.cardView = null;
    target.image = null;
    target.title = null;
    target.priceFromLabel = null;
    target.subscribe = null;
    target.priceLayout = null;
    target.priceValue = null;
    target.buyoutLayout = null;
    target.buyoutPrice = null;
  }
}
