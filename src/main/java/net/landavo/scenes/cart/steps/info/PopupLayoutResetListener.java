/*
 * When a popup closes either way, fades the given layout back to full opacity with no end
 * listener.
 */
package net.landavo.scenes.cart.steps.info;

import android.widget.RelativeLayout;

import net.landavo.utils.bases.BasePopupDialog;

class PopupLayoutResetListener implements BasePopupDialog.DismissListener {
    final CartBillingInfoActivity activity;
    final RelativeLayout layout;

    PopupLayoutResetListener(CartBillingInfoActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onCancel() {
        // Cancel and dismiss do the same thing, so a popup closed by either path restores the
        // layout.
        activity.animateViewAlpha(layout, 1.0f, null);
    }

    @Override
    public void onDismiss() {
        activity.animateViewAlpha(layout, 1.0f, null);
    }
}
