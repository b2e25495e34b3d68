/*
 * Wires the fifteen views of a search result row to the holder's fields and later clears them. The
 * constructor finds each view in the row by id, checks its type and stores it on the holder.
 * unbind nulls every field so the holder no longer refers to the row's views. The fields are
 * usable only between construction and unbind.
 */
package net.landavo.scenes.search.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SearchResultViewHolder_ViewBinding implements Unbinder {

    private SearchResultViewHolder target;

    public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
        this.target = target;
        // Each lookup throws at once if the layout lacks the id or holds a different view type, so
        // a layout mismatch shows up when the row is created; the quoted text names the field in
        // that error.
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
        target.itemImageProgress = Utils.findRequiredViewAsType(source, R.id.item_image_progress, "field 'itemImageProgress'", ProgressBar.class);
        target.itemImageContainer = Utils.findRequiredViewAsType(source, R.id.item_image_container, "field 'itemImageContainer'", FrameLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemIconMetaCritic = Utils.findRequiredViewAsType(source, R.id.item_icon_metacritic, "field 'itemIconMetaCritic'", ImageView.class);
        target.platformIconView = Utils.findRequiredViewAsType(source, R.id.item_icon_platform, "field 'platformIconView'", ImageView.class);
        target.itemIconRegion = Utils.findRequiredViewAsType(source, R.id.item_icon_region, "field 'itemIconRegion'", ImageView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", RelativeLayout.class);
        target.outOfStock = Utils.findRequiredViewAsType(source, R.id.out_of_stock, "field 'outOfStock'", TextView.class);
        target.metacriticValue = Utils.findRequiredViewAsType(source, R.id.metacritic_value, "field 'metacriticValue'", TextView.class);
        // Declared as a plain ViewGroup, so any container type in the layout passes the type
        // check.
        target.metacriticContainer = Utils.findRequiredViewAsType(source, R.id.item_container_metacritic, "field 'metacriticContainer'", ViewGroup.class);
        target.discountPercentView = Utils.findRequiredViewAsType(source, R.id.category_item_discount_percent, "field 'discountPercentView'", TextView.class);
        target.priceProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_price, "field 'priceProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchResultViewHolder target = this.target;
        // A second unbind throws here because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, each of the holder's getters returns null.
        target.itemImage = null;
        target.itemImageProgress = null;
        target.itemImageContainer = null;
        target.itemTitle = null;
        target.itemIconMetaCritic = null;
        target.platformIconView = null;
        target.itemIconRegion = null;
        target.discountPrice = null;
        target.price = null;
        target.priceContainer = null;
        target.outOfStock = null;
        target.metacriticValue = null;
        target.metacriticContainer = null;
        target.discountPercentView = null;
        target.priceProgressBar = null;
    }
}
