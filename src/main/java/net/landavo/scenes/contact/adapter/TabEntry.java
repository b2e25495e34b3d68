/*
 * Pairs a tab title with the fragment shown for it; TabPagerAdapter uses the title for the tab
 * strip and the fragment for the page, both set once.
 */
package net.landavo.scenes.contact.adapter;

import android.app.Fragment;

public class TabEntry {
    private final Fragment fragment;
    private final String title;

    public TabEntry(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
