/*
 * Holds the views of one billing address row in a RecyclerView list: a container, a label and two
 * icons. The constructor passes the row view to ButterKnife.bind, which fills the protected fields
 * through CartBillingInformationViewHolder_ViewBinding, and callers then read the views through
 * the getters.
 */
package net.landavo.scenes.cart.steps.info.viewholder.billing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CartBillingInformationViewHolder extends RecyclerView.ViewHolder {
    protected RelativeLayout addressContainerView;
    protected TextView addressLabelView;
    protected ImageView iconItemView;
    protected ImageView locationMarkView;

    public CartBillingInformationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public RelativeLayout getAddressContainerView() {
        return this.addressContainerView;
    }

    public TextView getAddressLabelView() {
        return this.addressLabelView;
    }

    public ImageView getIconItemView() {
        return this.iconItemView;
    }

    public ImageView getLocationMarkView() {
        return this.locationMarkView;
    }
}
