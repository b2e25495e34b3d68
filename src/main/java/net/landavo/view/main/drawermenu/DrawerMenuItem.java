/*
 * A tree node: groups hold children, and a tap on any node calls open(), which runs the action
 * when there is one.
 */
package net.landavo.view.main.drawermenu;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the drawer or of the search panel's category tree: a title, what a tap does, and,
 * for a group, its entries.
 */
public class DrawerMenuItem {

    private final String title;
    private final Runnable action;
    private final List<DrawerMenuItem> children = new ArrayList<>();

    /**
     * A group's own action may be null: a tap on its title then does nothing.
     */
    public DrawerMenuItem(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The live list, not a copy; adapters and add() work on it directly.
     */
    public List<DrawerMenuItem> getChildren() {
        return children;
    }

    /**
     * Returns this, so entries can be chained onto a group as DrawerMenuManager does.
     */
    public DrawerMenuItem add(DrawerMenuItem child) {
        children.add(child);
        return this;
    }

    public void open() {
        if (action != null) {
            action.run();
        }
    }
}
