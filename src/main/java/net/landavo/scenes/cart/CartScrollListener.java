/*
 * On each scroll, passes the RecyclerView's first attached child to the activity's count-alpha and
 * toolbar updates. Scrolls with no attached children are ignored.
 */
package net.landavo.scenes.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CartScrollListener extends RecyclerView.OnScrollListener {

    final CartActivity activity;

    CartScrollListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getChildCount() > 0) {
            View firstChild = recyclerView.getChildAt(0);
            activity.updateCountAlpha(firstChild);
            activity.animateToolbar(firstChild);
        }
    }
}
