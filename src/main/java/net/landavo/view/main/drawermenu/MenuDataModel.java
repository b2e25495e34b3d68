/*
 * Builds the category tree once, at construction, from AppConfig's home content, so later changes
 * to that content need a new instance.
 */
package net.landavo.view.main.drawermenu;

import net.landavo.config.AppConfig;
import net.landavo.rest.json.JsonMenuTabContent;
import net.landavo.rest.json.JsonMenuTabs;
import net.landavo.view.main.MainNavigator;

/**
 * The search panel's category tree: a group for each of the home's tabs (platforms, genres...),
 * an entry for each of its kinds; a tap searches by that kind (the tab's name as the filter type,
 * the kind's id as its value).
 */
public class MenuDataModel extends DrawerMenu {

    public MenuDataModel() {
        for (final JsonMenuTabs tab : AppConfig.getInstance().getHomeContent().getTabs()) {
            DrawerMenuItem group = new DrawerMenuItem(tab.getDisplay(), null);
            // A tab without sub-tabs still becomes a group, with no entries.
            if (tab.getSubTabs() != null) {
                for (final JsonMenuTabContent kind : tab.getSubTabs()) {
                    group.add(new DrawerMenuItem(kind.getDisplay(), new Runnable() {
                        @Override
                        public void run() {
                            // The type id becomes text, e.g. 7 as "7"; tab and kind are the loop's
                            // final copies, so each entry searches with its own pair.
                            MainNavigator.getInstance().openFilteredSearch("", tab.getName(), String.valueOf(kind.getTypeId()), 1, false);
                        }
                    }));
                }
            }
            groups.add(group);
        }
    }
}
