/*
 * Connects each view field of SkinsDetailsFragment to the view with the matching id under a given
 * root, in the form ButterKnife.bind uses, and later detaches them. The constructor performs every
 * lookup at once, so creating it is what makes the fragment's fields usable. unbind then clears
 * them, and it may run only once per instance.
 */
package net.landavo.skins;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import net.landavo.R;

public class SkinsDetailsFragment_ViewBinding implements Unbinder {
  private SkinsDetailsFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type throws, naming the quoted
   * field, so each layout inflated by inflateAndBind must declare all thirteen ids.
   */
  public SkinsDetailsFragment_ViewBinding(SkinsDetailsFragment target, View source) {
    this.target = target;

    target.skinTitle = Utils.findRequiredViewAsType(source, R.id.skin_details_title, "field 'skinTitle'", TextView.class);
    target.skinPrice = Utils.findRequiredViewAsType(source, R.id.skin_details_price, "field 'skinPrice'", TextView.class);
    target.skinPercentDiscount = Utils.findRequiredViewAsType(source, R.id.skin_details_percent_discount, "field 'skinPercentDiscount'", TextView.class);
    target.skinOldPrice = Utils.findRequiredViewAsType(source, R.id.skin_details_old_price, "field 'skinOldPrice'", TextView.class);
    target.skinWear = Utils.findRequiredViewAsType(source, R.id.skin_details_item_wear, "field 'skinWear'", TextView.class);
    target.skinRarity = Utils.findRequiredViewAsType(source, R.id.skin_details_item_rarity, "field 'skinRarity'", TextView.class);
    target.skinImageSection = Utils.findRequiredViewAsType(source, R.id.skin_details_image_section, "field 'skinImageSection'", FrameLayout.class);
    target.skinImage = Utils.findRequiredViewAsType(source, R.id.skin_details_image, "field 'skinImage'", ImageView.class);
    target.skinImagePlaceholder = Utils.findRequiredViewAsType(source, R.id.skin_details_image_placeholder, "field 'skinImagePlaceholder'", ImageView.class);
    target.skinItemDescription = Utils.findRequiredViewAsType(source, R.id.skin_details_description, "field 'skinItemDescription'", TextView.class);
    target.getSkinItemDescriptionHeader = Utils.findRequiredViewAsType(source, R.id.skin_details_description_header, "field 'getSkinItemDescriptionHeader'", TextView.class);
    // Looked up as a plain View because the fragment declares it that way, so no type check
    // applies.
    target.priceSeparator = Utils.findRequiredView(source, R.id.skin_details_prices_separator, "field 'priceSeparator'");
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.skin_details_shopping_menu_button, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    SkinsDetailsFragment target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old view tree; code that reads them afterwards,
    // like the Glide callback, must check for null.
    target.skinTitle = null;
    target.skinPrice = null;
    target.skinPercentDiscount = null;
    target.skinOldPrice = null;
    target.skinWear = null;
    target.skinRarity = null;
    target.skinImageSection = null;
    target.skinImage = null;
    target.skinImagePlaceholder = null;
    target.skinItemDescription = null;
    target.getSkinItemDescriptionHeader = null;
    target.priceSeparator = null;
    target.mFloatingActionMenu = null;
  }
}
