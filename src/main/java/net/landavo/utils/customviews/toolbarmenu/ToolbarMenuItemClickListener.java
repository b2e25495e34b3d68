/*
 * Forwards a tap on a menu list row to the menu's menuItemAction with the row position.
 */
package net.landavo.utils.customviews.toolbarmenu;

import android.view.View;
import android.widget.AdapterView;

class ToolbarMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ToolbarMenu_ViewBinding binding;
    final ToolbarMenu menu;

    ToolbarMenuItemClickListener(final ToolbarMenu_ViewBinding binding, final ToolbarMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Only the position n is passed on; the tapped view and the row id n2 are dropped.
        this.menu.menuItemAction(n);
    }
}
