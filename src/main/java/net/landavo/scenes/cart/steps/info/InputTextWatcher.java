/*
 * Re-sends the discount code while the user types, once a discount has been applied.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.utils.SimpleTextWatcher;

class InputTextWatcher extends SimpleTextWatcher {
    final CartBillingInfoActivity activity;

    InputTextWatcher(CartBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // Before a discount is applied, edits are ignored; after that, every change sends the
        // whole current text.
        if(!activity.discountApplied) {
            return;
        }
        activity.presenter.applyCoupon(s.toString());
    }
}
