/*
 * Shows one category of support tickets in a RecyclerView, with pull-to-refresh, a full-screen and
 * a bottom progress bar, and an empty-state panel. The category comes from the fragment arguments.
 * A TicketsListAdapter loads the tickets and reports the start and end of each load through a
 * callback that drives the progress bars. The loaded page is kept across recreation in the
 * saved-instance Bundle, and when the view is destroyed it is also stored in ViewStateStore under
 * this fragment's toString key. Bus events turn the list into its empty state when the no-tickets
 * event for this category arrives.
 */
package net.landavo.view.main.customersupport.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.rest.json.JsonTicket;
import net.landavo.rest.json.JsonTicketList;
import net.landavo.view.ViewStateStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TicketsListFragment extends Fragment {
    static final Logger logger = LoggerFactory.getLogger(TicketsListFragment.class);
    /**
     * Carries the category that decides which empty-state event this page reacts to.
     */
    private TicketListArguments args;
    private TicketsListAdapter adapter;
    /**
     * Non-null only when saved state was found; it decides whether the adapter starts with tickets
     * or with no data.
     */
    private JsonTicketList ticketList;

    @BindView(R.id.tickets_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tickets_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.tickets_empty_text)
    TextView mEmptyText;
    @BindView(R.id.tickets_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tickets_progressBar_bottom)
    ProgressBar mProgressBarBottom;
    @BindView(R.id.tickets_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // restoreState runs before setupRecyclerView, so args and any saved ticketList exist when
        // the adapter is created.
        restoreState(savedInstanceState);

        View v = inflater.inflate(R.layout.tickets_page, container, false);
        ButterKnife.bind(this, v);

        if (savedInstanceState == null){
            // When there is no system Bundle, the Bundle stored in onDestroyView under this same
            // key is passed to onViewStateRestored instead.
            onViewStateRestored(ViewStateStore.getInstance().get(this.toString()));
        }

        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.refresh();
            }
        });

        // This must come after setupRecyclerView, because it calls adapter.setSideMargin.
        updateEmptyLayoutMargins(getOrientation());

        return v;
    }

    public int getOrientation() {
        return getContext().getApplicationContext().getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateEmptyLayoutMargins(newConfig.orientation);
    }

    private void updateEmptyLayoutMargins(int orientation) {
        // The cast requires the empty panel to sit directly inside a FrameLayout. Top and bottom
        // margins are kept; only the side margins change.
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams)mEmptyLayout.getLayoutParams());
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the same side margin goes to the empty panel and to the adapter, so the
            // list and the panel line up.
            int sideMargin = getSideMargin();
            params.setMargins(sideMargin, params.topMargin, sideMargin, params.bottomMargin);
            adapter.setSideMargin(sideMargin);
        } else {
            params.setMargins(0, params.topMargin, 0, params.bottomMargin);
            adapter.setSideMargin(0);
        }
        mEmptyLayout.setLayoutParams(params);
    }

    private int getSideMargin() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each side gets one eighth of the screen width. On a landscape screen 1920 pixels wide,
        // each margin is 240 pixels, leaving the middle 1440 for content.
        return (int) (dm.widthPixels * 0.125);
    }

    protected void restoreState(Bundle savedInstanceState) {
        // args is rebuilt from the fragment arguments on every call, whether or not there is saved
        // state.
        args = new TicketListArguments(getArguments());

        if (savedInstanceState != null) {
            // If the list key is absent, tickets is null and both page ints read as 0. The result
            // is an empty ticketList, which setupRecyclerView treats as having no data.
            Parcelable[] tickets = savedInstanceState.getParcelableArray("KEY_TICKETS_LIST");
            int pages = savedInstanceState.getInt("KEY_TICKETS_LIST_PAGE_COUNT");
            int page = savedInstanceState.getInt("KEY_TICKETS_LIST_PAGE_NUMBER");
            ArrayList<JsonTicket> ticketsArray = new ArrayList<>();
            if (tickets != null) {
                for (Parcelable parcelable : tickets) {
                    // Each element is cast to JsonTicket, so the array must hold only tickets, as
                    // onSaveInstanceState writes it.
                    ticketsArray.add((JsonTicket) parcelable);
                }
            }
            ticketList = new JsonTicketList();
            ticketList.setTickets(ticketsArray);
            ticketList.setPageCount(pages);
            ticketList.setPageNumber(page);
        }
    }

    private void bindAdapterCallbacks() {
        if (adapter != null) {
            // The callback ties the adapter's load lifecycle to the progress bars and the refresh
            // spinner.
            adapter.setCallback(new TicketsListCallback() {
                @Override
                public void onLoadFinished() {
                    // A null bottom bar means the views are no longer bound, so both bars are
                    // skipped.
                    if (mProgressBarBottom != null){
                        mProgressBarBottom.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onLoadStarted() {
                    if (mProgressBarBottom != null) {
                        // Only the bottom bar is shown when a load starts; the full-screen bar is
                        // set by createAdapter.
                        mProgressBarBottom.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Nothing is written for an empty or missing adapter. restoreState then builds an empty
        // list, and setupRecyclerView creates an adapter without data.
        if (adapter != null && !adapter.isEmpty()) {
            outState.putParcelableArray("KEY_TICKETS_LIST", adapter.getTicketArray());
            outState.putInt("KEY_TICKETS_LIST_PAGE_NUMBER", adapter.getPageNumber());
            outState.putInt("KEY_TICKETS_LIST_PAGE_COUNT", adapter.getPageCount());
        }
    }

    public void setupRecyclerView() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // set loading screen if adapter is not filled with tickets

        if (ticketList == null) {
            createAdapter(false);
        } else {
            if (ticketList.getTickets().size() == 0) {
                createAdapter(false);
            } else {
                createAdapter(true);
            }
        }

        // The callbacks are attached before the adapter is set on the RecyclerView.
        bindAdapterCallbacks();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * filled chooses between giving the restored ticketList to the adapter and starting it with no
     * data, and sets the full-screen spinner to match.
     */
    private void createAdapter(boolean filled) {
        if (filled) {
            mProgressBar.setVisibility(View.GONE);
            adapter = new TicketsListAdapter(mRecyclerView, args, ticketList);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            adapter = new TicketsListAdapter(mRecyclerView, args);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The current list is saved on every view teardown, so a page rebuilt without a system
        // Bundle can find it in ViewStateStore.
        Bundle savedState = new Bundle();
        this.onSaveInstanceState(savedState);
        ViewStateStore.getInstance().put(this.toString(), savedState);
    }

    @Subscribe
    public void onEvent(AppEvent e) {
        // args is null until onCreateView has run restoreState, so events that come earlier are
        // ignored. A category other than the three tab names never shows the empty state.
        if (args != null) {
            switch (args.getCategory()) {
                case "active":
                    if (e == AppEvent.noTicketsActive) {
                        showEmptyState();
                    }
                    break;
                case "all":
                    if (e == AppEvent.noTickets) {
                        showEmptyState();
                    }
                    break;
                case "closed":
                    if (e == AppEvent.noTicketsClosed) {
                        showEmptyState();
                    }
                    break;
            }
        }
    }

    private void showEmptyState() {
        // The list is hidden rather than cleared; the empty panel takes its place.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyText.setText(getString(R.string.your_tickets_list_is_empty));
    }

    @Override
    public void onStart() {
        // Registers so that onEvent receives AppEvent posts while the fragment is started.
        net.landavo.events.EventBus.getInstance().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // isRegistered keeps unregister from running for an instance that the default bus does not
        // hold.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
