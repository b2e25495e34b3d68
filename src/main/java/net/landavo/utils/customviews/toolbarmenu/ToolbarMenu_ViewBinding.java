/*
 * Finds the menu's container, item list and triangle in an inflated layout, assigns them to the
 * menu's fields, and routes list row taps to menuItemAction; unbind only clears the target
 * reference.
 */
package net.landavo.utils.customviews.toolbarmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ToolbarMenu_ViewBinding implements Unbinder {

    private ToolbarMenu target;
    private View toolbarItemsView;

    public ToolbarMenu_ViewBinding(ToolbarMenu target, View view) {
        this.target = target;

        // findRequiredView throws, naming the field, if the id is absent, so the view passed in
        // must be the menu's inflated root.
        target.containerView = Utils.findRequiredView(view, R.id.custom_menu_container, "field 'containerView'");
        View itemsView = Utils.findRequiredView(view, R.id.toolbar_items, "field 'toolbarItems' and method 'menuItemAction'");
        target.toolbarItems = Utils.castView(itemsView, R.id.toolbar_items, "field 'toolbarItems'", ListView.class);
        toolbarItemsView = itemsView;
        ((AdapterView<?>) toolbarItemsView).setOnItemClickListener(new ToolbarMenuItemClickListener(this, target));
        target.triangleView = Utils.findRequiredView(view, R.id.triangle, "field 'triangleView'");
    }

    @Override
    public void unbind() {
        // A second unbind throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
    }
}
