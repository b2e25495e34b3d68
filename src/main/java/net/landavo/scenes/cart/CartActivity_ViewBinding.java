/*
 * Binds CartActivity's view fields by resource id through ButterKnife's Utils and attaches click
 * listeners to the proceed button and the search container. The findRequired calls throw when a
 * view is missing. unbind nulls every field and removes both listeners, and it may run only once.
 */
package net.landavo.scenes.cart;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

public class CartActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
    private View searchInputView;
    private View cartOrderProceedView;
    private CartActivity target;

    public CartActivity_ViewBinding(CartActivity target, View view) {
        super(target, view);
        this.target = target;
        target.centerTitleToolbar = Utils.findRequiredViewAsType(view, R.id.center_title_toolbar, "field 'centerTitleToolbar'", CartCenterToolbar.class);
        target.cartEmptyContainer = Utils.findRequiredViewAsType(view, R.id.cart_empty_container, "field 'cartEmptyContainer'", LinearLayout.class);
        target.stateTabLayout = Utils.findRequiredViewAsType(view, R.id.cart_state_header_tab_layout, "field 'stateTabLayout'", TabLayout.class);
        target.orderItemCountView = Utils.findRequiredViewAsType(view, R.id.cart_order_item_count, "field 'orderItemCountView'", TextView.class);
        target.orderContainer = Utils.findRequiredViewAsType(view, R.id.cart_order_container, "field 'orderContainer'", ViewGroup.class);
        target.contentProgress = Utils.findRequiredView(view, R.id.cart_content_progress, "field 'contentProgress'");
        // The proceed view is looked up once and is used both as the cast field and as the click
        // target.
        View proceedView = Utils.findRequiredView(view, R.id.cart_order_proceed, "field 'cartOrderProceed' and method 'onOrderProceedClicked'");
        target.cartOrderProceed = Utils.castView(proceedView, R.id.cart_order_proceed, "field 'cartOrderProceed'", TextView.class);
        cartOrderProceedView = proceedView;
        cartOrderProceedView.setOnClickListener(new OrderProceedClickListener(this, target));
        target.cartOrderList = Utils.findRequiredViewAsType(view, R.id.cart_order_list, "field 'cartOrderList'", RecyclerView.class);
        target.proceedProgress = Utils.findRequiredViewAsType(view, R.id.cart_order_proceed_progress, "field 'proceedProgress'", ProgressBar.class);
        searchInputView = Utils.findRequiredView(view, R.id.search_input_container, "method 'navigateToSearchView'");
        searchInputView.setOnClickListener(new SearchClickListener(this, target));
    }

    @Override
    public void unbind() {
        CartActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centerTitleToolbar = null;
        target.cartEmptyContainer = null;
        target.stateTabLayout = null;
        target.orderItemCountView = null;
        target.orderContainer = null;
        target.contentProgress = null;
        target.cartOrderProceed = null;
        target.cartOrderList = null;
        target.proceedProgress = null;

        // Removing the listeners drops their references to the activity, which would otherwise
        // stay reachable from the views.
        cartOrderProceedView.setOnClickListener(null);
        cartOrderProceedView = null;
        searchInputView.setOnClickListener(null);
        searchInputView = null;

        super.unbind();
    }
}
