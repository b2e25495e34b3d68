/*
 * Shows the user's orders in a ViewPager with tabs. The toolbar serves as the action bar and gets
 * a back chevron. Each page is an OrderListFragment whose list type is the page position, and each
 * tab label comes from TITLES at the same index. The Up button acts as Back.
 */
package net.landavo.scenes.profile.orders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import net.landavo.R;
import net.landavo.scenes.profile.orders.list.OrderListFragment;

/**
 * The user's orders in two tabs: past orders (list type 0) and ongoing orders (type 1).
 */
public class OrdersActivity extends AppCompatActivity {

    /**
     * The index here is also the page position and the list type given to OrderListFragment: 0 is
     * past orders and 1 is ongoing orders. Adding a title would add a page of type 2, which the
     * presenter handles like any type that is not 0.
     */
    private static final int[] TITLES = {R.string.orders_past_title, R.string.orders_ongoing_title};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can be null, so the Up indicator is set only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.vp_orders);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position becomes the list type. Building the fragment through newInstance
                // keeps the type in its arguments, so it survives when the fragment is recreated.
                return OrderListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager below takes each tab label from this method.
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tl_orders)).setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow returns to the previous screen through onBackPressed, not to a declared
        // parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
