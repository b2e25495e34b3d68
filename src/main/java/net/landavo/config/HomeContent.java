package net.landavo.config;

import java.util.Collections;
import java.util.List;

import net.landavo.rest.json.JsonCategory;
import net.landavo.rest.json.JsonHome;
import net.landavo.rest.json.JsonMenuTabs;

/**
 * What the home screen shows: its banner tab (the banners at the top, then the promoted items) and
 * its tabs of categories.
 */
public class HomeContent {
    private final JsonHome home;

    HomeContent(JsonHome home) {
        this.home = home;
    }

    public List<JsonCategory> getBanners() {
        return home.getTopBanner() == null ? Collections.<JsonCategory>emptyList() : home.getTopBanner();
    }

    public List<JsonCategory> getPromotedItems() {
        return home.getMiddleBanner() == null ? Collections.<JsonCategory>emptyList() : home.getMiddleBanner();
    }

    public List<JsonMenuTabs> getTabs() {
        return home.getTabs() == null ? Collections.<JsonMenuTabs>emptyList() : home.getTabs();
    }
}
