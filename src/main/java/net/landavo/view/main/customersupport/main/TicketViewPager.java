/*
 * Shows the user's support tickets as three swipeable tabs, each page a TicketsListFragment
 * filtered by a category argument. onCreateView inflates the layout, binds the tab bar and pager,
 * and builds the three page fragments. setupPager then gives them to a FragmentStatePagerAdapter
 * and links the tabs to the pager. Each tab title pairs a label with a count read from the
 * application's ticket stats, and the tab mode follows the screen orientation. The floating action
 * menu opens the new-ticket screen.
 */
package net.landavo.view.main.customersupport.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TicketViewPager extends BaseFragment {
    static final Logger logger = LoggerFactory.getLogger(TicketViewPager.class);

    @BindView(R.id.tickets_pages_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tickets_pages_pager)
    ViewPager viewPager;

    /**
     * Index i holds the page for tabNames[i], and the adapter hands back these same instances, so
     * onCreateView must have filled the array before the pager asks for a page.
     */
    private TicketsListFragment[] fragments = new TicketsListFragment[3];
    /**
     * These are the category values that each list fragment's onEvent switches on, in tab order:
     * active, all, closed.
     */
    private final static String[] tabNames = {"active", "all", "closed"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.tickets_main, container, false);
        ButterKnife.bind(this, v);

        // create one list fragment per tab
        createFragments();

        return v;
    }

    private void createFragments() {
        // The bound of 3 must match both tabNames and getCount; a larger count would index past
        // the end of the arrays.
        for (int i = 0; i < 3; i++) {
            fragments[i] = new TicketsListFragment();
            fragments[i].setArguments(new TicketListArguments(tabNames[i]).toBundle());
        }
    }

    @Override
    protected void setupPager() {
        TicketPagerAdapter adapter = new TicketPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The page margin is 30 pixels and adds a gap between pages while swiping.
        viewPager.setPageMargin(30);
        tabLayout.setupWithViewPager(viewPager);
        // Sets the mode for the current orientation at once, because onConfigurationChanged only
        // covers later rotations.
        updateTabMode(getOrientation());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTabMode(newConfig.orientation);
    }

    private void updateTabMode(int orientation) {
        // tabLayout is null until the view is bound, so a configuration change that arrives before
        // then is ignored.
        if (tabLayout != null) {
            // In portrait the three titles scroll sideways; in any other orientation they share
            // the tab bar's width evenly.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }

    private class TicketPagerAdapter extends FragmentStatePagerAdapter {
        TicketPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating a new one; position runs from 0 to
            // 2, as limited by getCount.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 2 keeps this empty title.
            String toShow = "";
            switch (position) {
                case 0:
                    // The count is read each time a title is requested. For example, with four
                    // active tickets in the stats the first tab reads as the active label followed
                    // by " (4)".
                    toShow = getString(R.string.active_tickets) + " (" + LandavoApplication.getInstance().getTicketStats().getActiveTicketCount() + ")";
                    break;
                case 1:
                    toShow = getString(R.string.all_tickets) + " (" + LandavoApplication.getInstance().getTicketStats().getAllTicketCount() + ")";
                    break;
                case 2:
                    toShow = getString(R.string.closed_tickets) + " (" + LandavoApplication.getInstance().getTicketStats().getClosedTicketCount() + ")";
                    break;
            }
            return toShow;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_tickets);
    }

    @Override
    public String getPageName() {
        return "My Tickets";
    }

    @Override
    public List<Integer> getPageIds() {
        // No page ids belong to this screen, so an empty list is returned.
        return new ArrayList<>();
    }

    @Override
    protected void setupFloatingMenu(FloatingActionMenu menu) {
        menu.showMenu(true);
        menu.setVisibility(View.VISIBLE);
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the new-ticket flow with both arguments null.
                MainNavigator.getInstance().openNewTicket(null, null);
            }
        });
        menu.getMenuIconView().setImageResource(R.drawable.ic_create_white_24dp);
    }
}
