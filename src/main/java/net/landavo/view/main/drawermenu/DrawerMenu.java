/*
 * Subclasses fill the protected groups list in their constructors. getGroups hands out that same
 * list, and onItemClicked only runs the entry's action.
 */
package net.landavo.view.main.drawermenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of groups of entries (the drawer's, the search panel's category tree), which
 * DrawerMenuAdapter shows; a tap runs the entry.
 */
public abstract class DrawerMenu {

    protected final List<DrawerMenuItem> groups = new ArrayList<>();

    public List<DrawerMenuItem> getGroups() {
        return groups;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public void onItemClicked(DrawerMenuItem item) {
        item.open();
    }
}
