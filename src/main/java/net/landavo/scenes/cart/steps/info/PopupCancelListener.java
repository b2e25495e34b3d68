/*
 * When an address popup is cancelled or dismissed, animates the matching address section back with
 * no end listener.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.utils.bases.BasePopupDialog;

class PopupCancelListener implements BasePopupDialog.DismissListener {
    final CartBillingInfoActivity activity;
    /**
     * Holds the address type despite its name; it decides which section animateAddressSection
     * restores.
     */
    final CheckoutInfoPresenter.AddressType callback;

    PopupCancelListener(CartBillingInfoActivity activity, CheckoutInfoPresenter.AddressType type) {
        this.activity = activity;
        this.callback = type;
    }

    @Override
    public void onCancel() {
        activity.animateAddressSection(callback, null);
    }

    @Override
    public void onDismiss() {
        activity.animateAddressSection(callback, null);
    }
}
