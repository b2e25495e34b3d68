/*
 * Binds the ten annotated SkinsViewHolder fields to views inside one inflated row, and nulls them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder reaches this constructor. It
 * looks up each id under source and throws if an id is missing or, for typed lookups, the view is
 * not of the stated class, so every row layout must contain all ten ids.
 */
package net.landavo.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SkinsViewHolder_ViewBinding implements Unbinder {
    private SkinsViewHolder target;

    public SkinsViewHolder_ViewBinding(SkinsViewHolder target, View source) {
        this.target = target;

        target.skinTitle = Utils.findRequiredViewAsType(source, R.id.skin_title, "field 'skinTitle'", TextView.class);
        target.skinPrice = Utils.findRequiredViewAsType(source, R.id.skin_price, "field 'skinPrice'", TextView.class);
        target.skinOldPrice = Utils.findRequiredViewAsType(source, R.id.skin_old_price, "field 'skinOldPrice'", TextView.class);
        target.skinPercentDiscount = Utils.findRequiredViewAsType(source, R.id.skin_percent_discount, "field 'skinPercentDiscount'", TextView.class);
        target.skinWear = Utils.findRequiredViewAsType(source, R.id.item_wear, "field 'skinWear'", TextView.class);
        target.skinRarity = Utils.findRequiredViewAsType(source, R.id.item_rarity, "field 'skinRarity'", TextView.class);
        target.skinImagePlaceholder = Utils.findRequiredViewAsType(source, R.id.skin_image_placeholder, "field 'skinImagePlaceholder'", ImageView.class);
        target.skinImage = Utils.findRequiredViewAsType(source, R.id.skin_image, "field 'skinImage'", ImageView.class);
        // priceSeparator is declared as a plain View, so this untyped lookup does no class check
        // and accepts any view at that id.
        target.priceSeparator = Utils.findRequiredView(source, R.id.skin_prices_separator, "field 'priceSeparator'");
        target.skinItemView = Utils.findRequiredViewAsType(source, R.id.skin_item_view, "field 'skinItemView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SkinsViewHolder target = this.target;
        // Unbinding twice throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails fast. The holder itself
        // stays alive and only loses its view references.
        this.target = null;

        target.skinTitle = null;
        target.skinPrice = null;
        target.skinOldPrice = null;
        target.skinPercentDiscount = null;
        target.skinWear = null;
        target.skinRarity = null;
        target.skinImagePlaceholder = null;
        target.skinImage = null;
        target.priceSeparator = null;
        target.skinItemView = null;
    }
}
