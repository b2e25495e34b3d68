/*
 * Fills the seven view fields of a CategoriesAdapter.ViewHolder by id from a single-category card:
 * the card, the image, the title, the "from" label, the subscribe text, the price container and
 * the price value. Each lookup through findRequiredViewAsType throws if the view is absent or has
 * another type, so the card layout must hold all seven. unbind nulls every field and drops the
 * holder reference. A second call therefore throws IllegalStateException.
 */
package net.landavo.view.main.homem;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ViewHolder holder;

  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The card itself is bound here, but CategoriesAdapter never reads this field after binding.
    holder.cardView = Utils.findRequiredViewAsType(source, R.id.single_category_card_view, "field 'cardView'", CardView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.home_tmc_image, "field 'image'", AppCompatImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.home_tmc_title, "field 'title'", TextView.class);
    holder.priceFromLabel = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_from_label, "field 'priceFromLabel'", TextView.class);
    holder.subscribe = Utils.findRequiredViewAsType(source, R.id.home_tmc_subscribe, "field 'subscribe'", TextView.class);
    holder.priceLayout = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_layout, "field 'priceLayout'", LinearLayout.class);
    holder.priceValue = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_value, "field 'priceValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.cardView = null;
    holder.image = null;
    holder.title = null;
    holder.priceFromLabel = null;
    holder.subscribe = null;
    holder.priceLayout = null;
    holder.priceValue = null;
  }
}
