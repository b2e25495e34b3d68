/*
 * Builds the home pager. Page 0 is BannerFragment, and every later page is a CategoriesFragment
 * for one of the configured home tabs, so page n shows tab n-1. The tab strip takes its labels
 * from the adapter's page titles. Through its listener, the strip tells the page behind each tab
 * when it is selected, unselected or selected again. Pages are reached through the adapter, so
 * each must be a HomeTab.
 */
package net.landavo.view.main.welcome;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.config.AppConfig;
import net.landavo.rest.json.JsonMenuTabs;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.homem.BannerFragment;
import net.landavo.view.main.homem.CategoriesFragment;
import net.landavo.view.main.homem.HomeTab;

/**
 * The home: the promotions tab, then a tab of categories for each of the home's tabs. The tab that
 * is selected, selected again or left hears it (HomeTab).
 */
public class WelcomeFragment extends BaseFragment {

    private ViewPager pager;
    private TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome, container, false);
        pager = view.findViewById(R.id.welcome_pager);
        tabs = view.findViewById(R.id.welcome_tabs);
        return view;
    }

    @Override
    protected void setupViews() {
        // Read once here; the adapter's count, pages and titles all index this same list.
        final List<JsonMenuTabs> menuTabs = AppConfig.getInstance().getHomeContent().getTabs();
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new BannerFragment();
                }
                Bundle arguments = new Bundle();
                // The name goes under KEY_TAB_NAME for the categories page. With tabs A and B,
                // position 2 gets B.
                arguments.putString("KEY_TAB_NAME", menuTabs.get(position - 1).getName());
                CategoriesFragment categories = new CategoriesFragment();
                categories.setArguments(arguments);
                return categories;
            }

            @Override
            public int getCount() {
                // One more than the tab list, for the promotions page; an empty list leaves only
                // that page.
                return menuTabs.size() + 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 takes the promotions label from resources. Other pages show the tab's
                // display text, while getItem uses the tab's name.
                return position == 0 ? getString(R.string.older_home_promotions) : menuTabs.get(position - 1).getDisplay();
            }
        };
        pager.setAdapter(adapter);
        // The adapter is set first, so the strip builds its tabs from the adapter's count and
        // titles.
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setupWithViewPager already keeps the pager and strip in step; this listener only
                // forwards the three tab events to the pages.
                homeTab(adapter, tab).onSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                homeTab(adapter, tab).onUnselected();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                homeTab(adapter, tab).onReselected();
            }
        });
    }

    /**
     * The page of the tab; the adapter hands back the page that the pager already holds.
     */
    private HomeTab homeTab(FragmentPagerAdapter adapter, TabLayout.Tab tab) {
        // The cast throws ClassCastException unless both BannerFragment and CategoriesFragment
        // implement HomeTab.
        return (HomeTab) adapter.instantiateItem(pager, tab.getPosition());
    }

    @Override
    public List<Integer> getMenuItemIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.action_search);
        return ids;
    }
}
