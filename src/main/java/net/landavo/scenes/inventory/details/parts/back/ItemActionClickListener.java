/*
 * Forwards a click to the fragment's closeItemAction; the debouncing base class ignores repeat
 * clicks that arrive in quick succession.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItemActionClickListener extends DebouncingOnClickListener {
    final InventoryItemActionFragment fragment;
    final InventoryItemActionFragment_ViewBinding viewBinding;

    ItemActionClickListener(InventoryItemActionFragment_ViewBinding viewBinding, InventoryItemActionFragment target) {
        this.viewBinding = viewBinding;
        this.fragment = target;
    }

    @Override
    public void doClick(View param1) {
        this.fragment.closeItemAction();
    }
}
