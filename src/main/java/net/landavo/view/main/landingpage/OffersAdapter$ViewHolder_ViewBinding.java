/*
 * Binds the fields of an OffersAdapter.ViewHolder to the views of one inflated offer row, and
 * later releases them. The constructor looks up each view by resource id through
 * Utils.findRequiredViewAsType, which requires the view to exist and to have the given class; the
 * quoted string names the field in any failure message. The binding keeps the holder as its target
 * until unbind, which may run only once.
 */
package net.landavo.view.main.landingpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.github.chuross.library.ExpandableLayout;

import net.landavo.R;

public class OffersAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private OffersAdapter.ViewHolder target;

    public OffersAdapter$ViewHolder_ViewBinding(OffersAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing one of these ids, or holding a view of
        // another class under it, makes construction fail; layout ids and field types must change
        // together.
        target.offerExpandableLayout = Utils.findRequiredViewAsType(source, R.id.offerExpandableLayout, "field 'offerExpandableLayout'", ExpandableLayout.class);
        target.seller = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_seller, "field 'seller'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_seller_star, "field 'star'", ImageView.class);
        target.stats = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_seller_stats, "field 'stats'", TextView.class);
        target.communityOffer = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_seller_community_offer, "field 'communityOffer'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_price, "field 'price'", TextView.class);
        target.buyButton = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_buyButton, "field 'buyButton'", LinearLayout.class);
        target.moreButton = Utils.findRequiredViewAsType(source, R.id.landingPageProductComponent_moreButton, "field 'moreButton'", LinearLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
        target.bottomWraper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottomWraper'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OffersAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing, because the first one left
        // target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding keeps no reference to the holder once unbind
        // returns.
        this.target = null;

        // After this the holder's view fields are all null, so nothing may use them until the
        // holder is bound again.
        target.offerExpandableLayout = null;
        target.seller = null;
        target.star = null;
        target.stats = null;
        target.communityOffer = null;
        target.price = null;
        target.buyButton = null;
        target.moreButton = null;
        target.swipeLayout = null;
        target.bottomWraper = null;
    }
}
