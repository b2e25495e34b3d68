/*
 * Fills the fragment's six view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and names the
 * quoted field in the message. unbind drops the stored target first, so a second call throws, then
 * sets every field to null so the fragment no longer holds the views.
 */
package net.landavo.view.main.c2c.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2COfferStockFragment_ViewBinding implements Unbinder {
    private C2COfferStockFragment target;

    /**
     * source must be the root of the inflated layout, because each id is searched only within its
     * tree.
     */
    public C2COfferStockFragment_ViewBinding(C2COfferStockFragment target, View source) {
        this.target = target;

        target.c2cOfferStockImage  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_image,  "field 'c2cOfferStockImage'", ImageView.class);
        target.c2cOfferStockTitle  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_title,  "field 'c2cOfferStockTitle'", TextView.class);
        target.c2cOfferStockKeyList  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_key_list,  "field 'c2cOfferStockKeyList'", LinearLayout.class);
        target.c2cOfferStockBackToDashboardButton  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_backtodashboard_button,  "field 'c2cOfferStockBackToDashboardButton'", TextView.class);
        target.c2cOfferStockNoKeysText  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_no_keys_text,  "field 'c2cOfferStockNoKeysText'", TextView.class);
        target.c2cOfferStockLoadNextPageButton  = Utils.findRequiredViewAsType(source, R.id.c2c_offer_stock_load_next_page_button,  "field 'c2cOfferStockLoadNextPageButton'", TextView.class);
    }

    @Override
    public void unbind() {
        final C2COfferStockFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.c2cOfferStockImage  = null;
        target.c2cOfferStockTitle  = null;
        target.c2cOfferStockKeyList  = null;
        target.c2cOfferStockBackToDashboardButton  = null;
        target.c2cOfferStockNoKeysText  = null;
        target.c2cOfferStockLoadNextPageButton  = null;
    }
}
