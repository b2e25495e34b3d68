/*
 * Looks up each view the category item holder needs by its resource id and stores it in the
 * matching field. unbind later clears those fields again, so the holder stops referencing the
 * views.
 */
package net.landavo.view.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CategoryItemViewHolder_ViewBinding implements Unbinder {
    private CategoryItemViewHolder target;

    public CategoryItemViewHolder_ViewBinding(CategoryItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted field name is used only in that error message.
        target.image = Utils.findRequiredViewAsType(source, R.id.home_tmc_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.home_tmc_title, "field 'title'", TextView.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.home_tmc_subscribe, "field 'subscribe'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_layout, "field 'priceLayout'", LinearLayout.class);
        target.priceFromLabel = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_from_label, "field 'priceFromLabel'", TextView.class);
        target.priceValue = Utils.findRequiredViewAsType(source, R.id.home_tmc_price_value, "field 'priceValue'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryItemViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.subscribe = null;
        target.priceLayout = null;
        target.priceFromLabel = null;
        target.priceValue = null;
    }
}
