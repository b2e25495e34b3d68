/*
 * Shows search results in a grid and drives the floating filter menu around them. initState reads
 * the arguments, the session's search parameters and any saved result array. When no bundle is
 * given, onCreateView restores state from ViewStateStore under the fragment's toString() key, and
 * setupList then picks an adapter that either shows restored results or loads them itself.
 * onDestroyView writes the adapter's items back under that key, while onEvent and loadData switch
 * the spinner, empty message and menu visibility. The save-filter dialog appends the current
 * session filters to saved_filters.json.
 */
package net.landavo.view.main.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import com.fasterxml.jackson.databind.json.JsonMapper;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonCategory;
import net.landavo.rest.json.JsonSavedSearchParameter;
import net.landavo.rest.json.JsonSearchParameters;
import net.landavo.session.UserSession;
import net.landavo.utils.LayoutWithLandavo;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.main.MainNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchFragment extends BaseFragment {

    static final Logger logger = LoggerFactory.getLogger(SearchFragment.class);

    @BindView(R.id.search_empty)
    LayoutWithLandavo mNoResultLayout;
    @BindView(R.id.search_items_grid)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.search_progressBar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.search_progressBar_bottom)
    CircleProgressBar mProgressBarBottom;

    /**
     * Built from the fragment arguments in initState. setupList and search tracking run only when
     * it is set.
     */
    private SearchArguments searchArguments;
    /**
     * Non-null only when initState found a saved result array. In that case setupList shows these
     * items directly instead of loading them.
     */
    private JsonCategory[] searchResults;

    private FloatingActionMenu filterMenu;
    /**
     * A snapshot of the session's parameters taken in initState. The fetch callback updates the
     * session, not this field.
     */
    private JsonSearchParameters searchParameters;

    SearchAdapter adapter;
    private UserSession session;

    /**
     * Runs with either the system bundle or the bundle that ViewStateStore kept from
     * onDestroyView. Both carry results under the KEY_SEARCH_RESULTS entry.
     */
    @Override
    protected void initState(Bundle savedState) {
        searchArguments = new SearchArguments(getArguments());
        session = LandavoApplication.getInstance().getSession();
        searchParameters = session.getSearchParameters();
        if (savedState != null) {
            // Elements are cast one by one, which works whatever runtime type the returned array
            // has; casting the whole array to JsonCategory[] could throw. A missing key leaves
            // searchResults null, so results are loaded anew.
            Parcelable[] summaryResultsParceles = savedState.getParcelableArray("KEY_SEARCH_RESULTS");
            if (summaryResultsParceles != null) {
                searchResults = new JsonCategory[summaryResultsParceles.length];
                for (int i = 0; i < summaryResultsParceles.length; ++i) {
                    searchResults[i] = (JsonCategory) summaryResultsParceles[i];
                }
            }
        }
    }

    /**
     * Ties the bottom spinner to the adapter's loading state: visible while it loads, gone
     * otherwise. This must run after the adapter exists, since it calls the adapter directly.
     */
    private void bindLoadingListener() {
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void onLoadingChanged(boolean loading) {
                if(loading) {
                    mProgressBarBottom.setVisibility(View.VISIBLE);
                } else {
                    mProgressBarBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        // With no adapter, because setupList never ran, the bundle stays empty. A later initState
        // then finds no results and a fresh search is loaded.
        if (adapter != null) {
            savedState.putParcelableArray("KEY_SEARCH_RESULTS", adapter.getItems());
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Results are stored under toString() so that onCreateView can read them back when it
        // receives no bundle.
        Bundle savedState = new Bundle();
        onSaveInstanceState(savedState);
        ViewStateStore.getInstance().saveState(toString(), savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.search, container, false);

        ButterKnife.bind(this, rootView);

        // The store is read only when no system bundle is passed. The key must equal the one
        // written in onDestroyView.
        if (savedInstanceState == null) {
            initState(ViewStateStore.getInstance().restoreState(toString()));
        }

        if(searchArguments != null) {
            // The search is recorded on every view creation that has arguments, including
            // recreation from restored results.
            new AccountManagerImpl(getActivity()).trackSearch(searchArguments.getSearchType(), searchArguments.getSearchQuery());
            setupList();
        }

        return rootView;
    }

    @Override
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // -1 marks that no position is known. It also equals what findFirstVisibleItemPosition
        // returns when nothing is visible, so both cases skip the scroll below.
        int scrollPosition = -1;

        if (mSearchRecyclerView != null) {
            if (mSearchRecyclerView.getLayoutManager() != null) {
                // The cast holds because createLayoutManager only ever returns a
                // GridLayoutManager.
                scrollPosition = ((GridLayoutManager)mSearchRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            // A new manager is created so the span count follows the new orientation. Replacing it
            // loses the scroll position, which is why the position was saved above.
            mSearchRecyclerView.setLayoutManager(createLayoutManager(newConfig.orientation));
        }

        if (scrollPosition >= 0) {
            mSearchRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        }

    }

    private void setupList() {

        // The top spinner shows while results are pending. With no restored results it stays until
        // onEvent hides it on noSearchResult or showAdvancedSearchButtons.
        mProgressBar.setVisibility(View.VISIBLE);

        // The layout manager is set before the adapter. The loading constructor below also
        // receives the RecyclerView.
        mSearchRecyclerView.setLayoutManager(createLayoutManager(getOrientation()));

        // Restored results are shown directly; otherwise the adapter loads them
        if (searchResults != null) {
            mProgressBar.setVisibility(View.GONE);
            adapter = new SearchAdapter(searchResults, getContext());
        } else {
            adapter = new SearchAdapter(mSearchRecyclerView, searchArguments, getContext());
        }

        // This must follow adapter creation, because bindLoadingListener dereferences adapter.
        bindLoadingListener();

        mSearchRecyclerView.setAdapter(adapter);

    }

    private RecyclerView.LayoutManager createLayoutManager(int orientation) {
        // The span count comes from getSpanCount for the given orientation value.
        return new GridLayoutManager(getActivity(), getSpanCount(orientation));
    }

    @Override
    protected void loadData() {
        // Without restored results the menu is shown with showMenu(true) here; when parameters are
        // cached it is shown the same way below.
        if (searchResults == null) {
            filterMenu.showMenu(true);
        }
        // With no cached parameters, the menu is hidden without animation while they are fetched.
        // The callback only stores them in the session; the menu comes back on a
        // showAdvancedSearchButtons event.
        if(searchParameters == null) {
            filterMenu.hideMenu(false);
            RestClient.getInstance().loadSearchParameters(createSearchParametersCallback());
        } else {
            filterMenu.showMenu(true);
        }
    }

    /**
     * The callback stores the result in the session only, so later fragments read it in initState.
     */
    private JsonCallback<JsonSearchParameters> createSearchParametersCallback() {
        return new JsonCallback<JsonSearchParameters>(null) {
            @Override
            protected void onSuccess(Request request, JsonSearchParameters result) {
                session.setSearchParameters(result);
            }
        };
    }

    @Override
    public String getScreenName() {
        return "Search Result";
    }

    @Override
    public String getTitle() {
        return getString(R.string.search_result);
    }

    /**
     * Asks for a name and saves the current session filters under it.
     */
    private void showSaveSearchDialog() {
        EditText editText = new EditText(getActivityContext());


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivityContext());
        // Both builder listeners are empty placeholders. The real positive handler is attached
        // after show(), because a builder listener closes the dialog on every click, even when the
        // name is empty.
        dialogBuilder.setView(editText)
                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //prevent auto dissmissing in onClick()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setTitle(getString(R.string.save_as))
                .setMessage(getString(R.string.save_search_filter_message));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // getButton returns the button only after show(). Setting its View listener replaces the
        // builder's, so the dialog closes only through dismiss() below.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name shows a field error and leaves the dialog open. Names are not
                // checked for duplicates, so saving the same name twice adds two entries.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.this_field_can_not_be_empty));
                } else {
                    try {
                        // Copies each advanced-search value from the session into the new entry.
                        // The min and max range are narrowed to int by cast.
                        UserSession userSession = LandavoApplication.getInstance().getSession();
                        JsonSavedSearchParameter jsonSavedSearchParameter = new JsonSavedSearchParameter();
                        jsonSavedSearchParameter.setName(editText.getText().toString());

                        jsonSavedSearchParameter.setAdvancedSearchMinRange((int) userSession.getAdvancedSearch().getMinRange());
                        jsonSavedSearchParameter.setAdvancedSearchMaxRange((int) userSession.getAdvancedSearch().getMaxRange());
                        jsonSavedSearchParameter.setAdvancedSearchMetascore(userSession.getAdvancedSearch().getMetascore());
                        jsonSavedSearchParameter.setAdvancedSearchPlatform(userSession.getAdvancedSearch().getPlatform());
                        jsonSavedSearchParameter.setAdvancedSearchRegion(userSession.getAdvancedSearch().getRegion());
                        jsonSavedSearchParameter.setAdvancedSearchGenre(userSession.getAdvancedSearch().getGenre());
                        jsonSavedSearchParameter.setAdvancedSearchHideOutOfStock(userSession.getAdvancedSearch().getHideOutOfStock());
                        jsonSavedSearchParameter.setAdvancedSearchPreorder(userSession.getAdvancedSearch().getPreorder());
                        jsonSavedSearchParameter.setAdvancedSearchDLC(userSession.getAdvancedSearch().getDlc());
                        jsonSavedSearchParameter.setAdvancedSearchNew(userSession.getAdvancedSearch().getNew());

                        jsonSavedSearchParameter.setAdvancedSearchPhrase(userSession.getSearchPhrase());
                        jsonSavedSearchParameter.setAdvancedSearchGenreId(userSession.getGenreId());
                        jsonSavedSearchParameter.setCurrentAdvancedSearchPlatformId(userSession.getPlatformId());
                        jsonSavedSearchParameter.setAdvancedSearchBy(userSession.getAdvancedSearch().getSortBy());
                        jsonSavedSearchParameter.setAdvancedSearchAscDesc(userSession.getAdvancedSearch().getAscDesc());
                        jsonSavedSearchParameter.setAdvancedSearchAttribute(userSession.getSearchAttribute());

                        EventBus.getInstance().post(AppEvent.redrawSearchMenu);

                        // The filter list is created on the first save, so that add() below has a
                        // list to append to.
                        if (LandavoApplication.getInstance().getSession().getSavedSearches().getFilters() == null) {
                            LandavoApplication.getInstance().getSession().getSavedSearches().setFilters(new ArrayList<JsonSavedSearchParameter>());
                        }
                        LandavoApplication.getInstance().getSession().getSavedSearches().getFilters().add(jsonSavedSearchParameter);
                        // MODE_PRIVATE replaces the file. The whole saved-search object, including
                        // earlier filters, is therefore written each time as pretty-printed UTF-8
                        // JSON.
                        FileOutputStream outputStream = getContext().openFileOutput("saved_filters.json", Context.MODE_PRIVATE);


                        outputStream.write(new JsonMapper().writer().withDefaultPrettyPrinter().writeValueAsString(LandavoApplication.getInstance().getSession().getSavedSearches()).getBytes("UTF-8"));
                        outputStream.close();
                        // Reached only when writing succeeded. On an IOException or
                        // NullPointerException the trace is printed and the dialog stays open,
                        // even though the new entry is already in the session list.
                        dialog.dismiss();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Keeps the menu for loadData and onEvent and adds the filter, sort and save-filter buttons.
     * Touching outside the menu closes it.
     */
    @Override
    protected void setupFabMenu(final FloatingActionMenu filterMenu) {
        this.filterMenu = filterMenu;
        this.filterMenu.setVisibility(View.VISIBLE);
        // The menu starts hidden (hideMenu(false)) and is later switched from loadData and onEvent.
        this.filterMenu.hideMenu(false);
        this.filterMenu.setClosedOnTouchOutside(true);

        FloatingActionButton filterButton = new FabMenuItemBuilder(getActivity(), filterMenu)
                .setLabel(getString(R.string.filter))
                .setIcon(R.drawable.advanced_search_filter_white)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MainNavigator.getInstance().openFilterScreen();
                            }
                        })
                .build();
        filterMenu.addMenuButton(filterButton);

        FloatingActionButton sortButton = new FabMenuItemBuilder(getActivity(), filterMenu)
                .setLabel(getString(R.string.sort))
                .setIcon(R.drawable.advanced_search_sort_white)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MainNavigator.getInstance().openSortScreen();
                            }
                        }
                )
                .build();
        filterMenu.addMenuButton(sortButton);

        FloatingActionButton saveFilterButton = new FabMenuItemBuilder(getActivity(), filterMenu)
                .setLabel(getString(R.string.saved_filters))
                .setIcon(R.drawable.ic_save_white_18dp)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showSaveSearchDialog();
                            }
                        }
                )
                .build();
        filterMenu.addMenuButton(saveFilterButton);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles app events delivered while registered from onStart. Any other event value is
     * ignored.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event == AppEvent.noSearchResult) {
            // With default filters, the plain no-offers message is shown. Otherwise the
            // CHANGEFILTER_SEARCH state is used with its filter-specific message.
            if(LandavoApplication.getInstance().getSession().hasDefaultFilters()) {
                mNoResultLayout.showMessage(LayoutWithLandavo.DisplayState.NORMAL, getString(R.string.there_are_no_current_offers));
            } else {
                mNoResultLayout.showMessage(LayoutWithLandavo.DisplayState.CHANGEFILTER_SEARCH, getString(R.string.there_are_no_current_offers_filter));
            }
            // The grid is swapped for the empty layout, and the menu and the top spinner are
            // hidden.
            mSearchRecyclerView.setVisibility(View.GONE);

            mNoResultLayout.setVisibility(View.VISIBLE);

            filterMenu.hideMenu(false);
            mProgressBar.setVisibility(View.GONE);
        }

        if (event == AppEvent.showAdvancedSearchButtons) {
            // Showing the menu here also ends the top loading indicator.
            filterMenu.showMenu(true);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Integer> getSearchMenuItemIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.action_search);
        return ids;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item may be absent from the inflated menu, so its icon is replaced only when
        // it is found.
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setIcon(R.drawable.ic_search_black_24dp);
        }
    }

    @Override
    public void onStart() {
        // Registers before super.onStart(), so events posted during the rest of start-up already
        // reach onEvent.
        EventBus.getInstance().register(this);
        super.onStart();
    }
}
