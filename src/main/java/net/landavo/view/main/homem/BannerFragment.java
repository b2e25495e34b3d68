/*
 * Shows the home screen's promo tab as a one-column list: the configured banners first, then the
 * promoted items, both read from the app's home content on each resume. Countdown timers in that
 * list run only while the fragment is resumed and the tab is selected. onPause and onUnselected
 * stop them, and onSelected and onResume start them. The selected flag remembers the tab state
 * across a pause, so a resume restarts timers only for the selected tab. onActivityCreated must
 * run before onResume, because it gives the list its layout manager before an adapter is set.
 */
package net.landavo.view.main.homem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.config.AppConfig;
import net.landavo.rest.json.JsonCategory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BannerFragment extends Fragment implements HomeTab {
    static final Logger LOG = LoggerFactory.getLogger(BannerFragment.class);

    private BannersAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Set by the tab callbacks. It can become true before onResume has built an adapter, in which
     * case onResume starts the timers itself.
     */
    private boolean selected = false;

    @BindView(R.id.home_tb_recycler)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_tab_banners, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A span count of 1 gives a single column. The manager is kept in a field so onReselected
        // can ask for the first visible position.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Banners must come before promoted items, because BannersAdapter treats the first
        // getBanners().size() positions as full-width banners and the rest as priced rows.
        List<JsonCategory> banners = new ArrayList<>();
        banners.addAll(AppConfig.getInstance().getHomeContent().getBanners());
        banners.addAll(AppConfig.getInstance().getHomeContent().getPromotedItems());
        // A fresh adapter is built on every resume, so the list shows the current home content.
        // The previous adapter's timers were already stopped in onPause.
        adapter = new BannersAdapter(getActivity(), banners);
        recyclerView.setAdapter(adapter);
        if (selected && adapter != null) {
            adapter.startTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every timer that the current adapter has collected, whatever the tab state, so no
        // countdown keeps running while the fragment is paused.
        if (adapter != null) {
            adapter.stopTimers();
        }
    }

    @Override
    public void onSelected() {
        LOG.trace("onSelected:'{}'", "PROMO");
        selected = true;
        if (adapter != null) {
            adapter.startTimers();
        }
    }

    @Override
    public void onReselected() {
        LOG.trace("onReselected:'{}'", "PROMO");
        selected = true;
        // Scrolls only when the list is not already at its top. The null check covers a reselect
        // that arrives before onActivityCreated has built the manager.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onUnselected() {
        LOG.trace("onUnselected:'{}'", "PROMO");
        selected = false;
        if (adapter != null) {
            adapter.stopTimers();
        }
    }

    /**
     * The same name appears in the trace lines of the tab callbacks.
     */
    @Override
    public String getTabName() {
        return "PROMO";
    }
}
