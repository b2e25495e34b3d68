/*
 * Binds each @BindView field of BaseItemCardFragment to its view in an inflated layout and clears
 * the fields again. The constructor looks up every id under the given source view and assigns the
 * result straight into the fragment's fields. This works only because those fields are not private
 * and share the package. unbind nulls the same fields so the fragment stops holding the views, and
 * a binding can be unbound only once.
 */
package net.landavo.utils.bases.itemcard;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.customviews.foil.GummyFoilLayout;

public class BaseItemCardFragment_ViewBinding implements Unbinder {
  private BaseItemCardFragment target;

  /**
   * findRequiredViewAsType casts the found view to the given class and throws
   * IllegalStateException, naming the field, when an id is missing from the layout. rarityDotView
   * is kept as a plain View, so its lookup needs no cast.
   */
  public BaseItemCardFragment_ViewBinding(BaseItemCardFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gallery_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.gallery_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.item_icon_top_right, "field 'closeIcon'", ImageView.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.item_icon_left, "field 'iconLeft'", ImageView.class);
    target.metacriticValue = Utils.findRequiredViewAsType(source, R.id.metacritic_value, "field 'metacriticValue'", TextView.class);
    target.metacriticContainer = Utils.findRequiredViewAsType(source, R.id.metacritic_container, "field 'metacriticContainer'", ViewGroup.class);
    target.rarityDotView = Utils.findRequiredView(source, R.id.item_rarity_dot, "field 'rarityDotView'");
    target.platformIcon = Utils.findRequiredViewAsType(source, R.id.item_icon_right, "field 'platformIcon'", ImageView.class);
    target.iconCenter = Utils.findRequiredViewAsType(source, R.id.item_icon_center, "field 'iconCenter'", ImageView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'priceTextView'", TextView.class);
    target.regularPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_price, "field 'regularPriceTextView'", TextView.class);
    target.priceLabelView = Utils.findRequiredViewAsType(source, R.id.tv_item_price_label, "field 'priceLabelView'", TextView.class);
    target.iconsContainer = Utils.findRequiredViewAsType(source, R.id.item_icon_container, "field 'iconsContainer'", LinearLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.item_price_container, "field 'priceContainer'", RelativeLayout.class);
    target.actionsContainer = Utils.findRequiredViewAsType(source, R.id.rl_actions_container, "field 'actionsContainer'", RelativeLayout.class);
    target.pagerProgress = Utils.findRequiredViewAsType(source, R.id.gallery_progress, "field 'pagerProgress'", ProgressBar.class);
    target.pagerPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.gallery_view_pager_placeholder, "field 'pagerPlaceholderImage'", ImageView.class);
    target.cardItemView = Utils.findRequiredViewAsType(source, R.id.card_foil_layout, "field 'cardItemView'", GummyFoilLayout.class);
    target.actionProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_action, "field 'actionProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseItemCardFragment target = this.target;
    // A second unbind fails fast here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this call leaves the binding empty.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.viewPager = null;
    target.tabLayout = null;
    target.name = null;
    target.closeIcon = null;
    target.iconLeft = null;
    target.metacriticValue = null;
    target.metacriticContainer = null;
    target.rarityDotView = null;
    target.platformIcon = null;
    target.iconCenter = null;
    target.priceTextView = null;
    target.regularPriceTextView = null;
    target.priceLabelView = null;
    target.iconsContainer = null;
    target.priceContainer = null;
    target.actionsContainer = null;
    target.pagerProgress = null;
    target.pagerPlaceholderImage = null;
    target.cardItemView = null;
    target.actionProgressBar = null;
  }
}
