/*
 * Serves pages to a ViewPager from an ordered list of title-and-fragment entries, built by
 * chaining addTab before the adapter is attached. Each page's position is its insertion index.
 * instantiateItem reports each page object to an optional listener, letting the owner set up
 * fragments as they are attached.
 */
package net.landavo.scenes.contact.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public interface OnItemInstantiatedListener {
        void onItemInstantiated(Object item);
    }

    private final ArrayList<TabEntry> tabs;
    private OnItemInstantiatedListener itemInstantiatedListener;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        tabs = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must lie in 0 to getCount() minus 1, or ArrayList throws.
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance; FragmentPagerAdapter calls getItem only when the
        // FragmentManager holds no fragment for that position.
        return tabs.get(i).getFragment();
    }

    /**
     * Returns this so that calls can be chained.
     */
    public TabPagerAdapter addTab(TabEntry tab) {
        tabs.add(tab);
        return this;
    }

    public void setItemInstantiatedListener(OnItemInstantiatedListener itemInstantiatedListener) {
        this.itemInstantiatedListener = itemInstantiatedListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already held without calling getItem, so
        // the listener is notified here, where both cases pass.
        final Object item = super.instantiateItem(container, position);

        // Read into a local once so the null check and the call see the same listener.
        final OnItemInstantiatedListener listener = itemInstantiatedListener;
        if (null != listener) {
            listener.onItemInstantiated(item);
        }

        return item;
    }
}
