/*
 * Click handler for the cart's search input that calls the activity's navigateToSearchView.
 * ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has been
 * handled.
 */
package net.landavo.scenes.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final CartActivity_ViewBinding binding;
    final CartActivity activity;

    SearchClickListener(CartActivity_ViewBinding cartActivity_ViewBinding, CartActivity cartActivity) {
        binding = cartActivity_ViewBinding;
        activity = cartActivity;
    }

    @Override
    public void doClick(View view) {
        activity.navigateToSearchView();
    }
}
