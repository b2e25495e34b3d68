/*
 * Lets the user search offer templates by name and shows the matches in a grid. Search starts from
 * the keyboard's search action or a press on the search button, and only when the text has at
 * least four characters. `performSearch` then installs a new `TemplateAdapter` driven by a
 * `TemplateSearchFilter`. A `noSearchResult` event arriving on the app event bus swaps the grid
 * for an empty-state message. The current results outlive the view: `onDestroyView` stores them in
 * `ViewStateStore` under this fragment's `toString()`, and `onCreateView` reads them back and
 * rebuilds the adapter when there is no saved instance state.
 */
package net.landavo.view.main.c2c.createoffer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.helpers.keyboard.KeyboardUtil;
import org.apache.commons.lang3.StringUtils;
import net.landavo.rest.json.JsonTemplate;
import net.landavo.utils.LayoutWithLandavo;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.main.search.SearchFragment;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewC2COfferSearchFragment extends BaseFragment

{

    static final Logger logger = LoggerFactory.getLogger(SearchFragment.class);

    @BindView(R.id.newc2c_search_empty)
    LayoutWithLandavo mNoResultLayout;

    @BindView(R.id.newc2c_search_items_grid)
    RecyclerView mSearchRecyclerView;

    @BindView(R.id.newc2c_search_text)
    EditText searchText;
    @BindView(R.id.newc2c_search_button)
    ImageButton searchButton;

    /**
     * Results restored from a saved bundle, used only to build the adapter in `setupRecyclerView`;
     * a fresh search does not write to this field.
     */
    private JsonTemplate[] searchResults;
    TemplateAdapter adapter;

    /**
     * Registers with the event bus as the instance is built, so `onEvent` can receive events from
     * then on, before any view exists.
     */
    public NewC2COfferSearchFragment() {
        super();
        EventBus.getInstance().register(this);
    }

    @Override


    public String getTitle() {
        final String title = getString(R.string.create_new_offer);
        return title;
    }

    /**
     * Restores the search results saved in the given bundle; does nothing when it is null.
     */

    @Override
    protected void restoreState(final Bundle savedState) {
        // Only the `KEY_SEARCH_RESULTS` entry is read; a bundle without it leaves `searchResults`
        // as it was.
        if (savedState != null) {
            Parcelable[] backup = savedState.getParcelableArray("KEY_SEARCH_RESULTS");
            if (backup != null) {
                this.searchResults = new JsonTemplate[backup.length];
                // Casts element by element because the bundle returns a `Parcelable[]`, which
                // cannot be cast to `JsonTemplate[]` as a whole; any element that is not a
                // `JsonTemplate` throws ClassCastException.
                for (int i = 0; i < backup.length; i++) {
                    this.searchResults[i] = (JsonTemplate) backup[i];
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Before any search or restore the adapter is null and nothing is written, so a later
        // restore keeps `searchResults` unchanged.
        if (adapter != null) {
            final Parcelable[] results = adapter.getItems();
            outState.putParcelableArray("KEY_SEARCH_RESULTS", results);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves into a fresh bundle kept in `ViewStateStore`, keyed by `toString()`, so
        // `onCreateView` can recover the results when this instance builds its view again.
        final Bundle outState = new Bundle();
        onSaveInstanceState(outState);
        ViewStateStore.getInstance().put(toString(), outState);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View out = inflater.inflate(R.layout.newc2coffer_search, null);
        ButterKnife.bind(this, out);
        // The store is read only when the system passed no saved state, so the shared store is not
        // used in that case.
        if (savedInstanceState == null) {
            final Bundle state = ViewStateStore.getInstance().get(toString());
            restoreState(state);
        }
        setupRecyclerView();
        return out;
    }


    @Override
    public boolean isTabletLayout(final Context _context) {

        // Masks out the size bits of `screenLayout`; for example, size LARGE or XLARGE gives true,
        // while NORMAL or SMALL gives false.
        final boolean xlarge = ((_context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        final boolean large = ((_context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);

    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The first visible position is read from the old layout manager before it is replaced,
        // because the new one starts at the top.
        final GridLayoutManager tlm = ((GridLayoutManager) mSearchRecyclerView.getLayoutManager());
        final int firstVisibleItem = tlm.findFirstVisibleItemPosition();

        if (mSearchRecyclerView != null) {
            mSearchRecyclerView.setLayoutManager(createLayoutManager(newConfig.orientation));
        }
        // An empty grid reports -1, so no scroll is made.
        if (firstVisibleItem >= 0) {
            mSearchRecyclerView.getLayoutManager().scrollToPosition(firstVisibleItem);
        }
    }

    private void setupRecyclerView() {
        // The adapter is set only when results were restored; otherwise the grid stays empty until
        // the first search.
        mSearchRecyclerView.setLayoutManager(createLayoutManager(getScreenOrientation()));
        if (searchResults != null) {
            adapter = new TemplateAdapter(searchResults, getContext());
            mSearchRecyclerView.setAdapter(adapter);
        }
    }

    private RecyclerView.LayoutManager createLayoutManager(final int orientation) {
        // Each call builds a new grid whose column count `getSpanCount` picks for the given
        // orientation; `onConfigurationChanged` uses this to change columns on rotation.
        final GridLayoutManager llm = new GridLayoutManager(getActivity(), getSpanCount(orientation));
        return llm;
    }

    @Override
    protected void setupListeners(){

        searchText.setHint(getString(R.string.search_for_a_game_name));
        searchText.setTypeface(LandavoApplication.getDefaultTypeface());

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // The search action is reported as handled even when the text is too short. In
                // that case the keyboard stays open and the field shows its error.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!isSearchTextTooShort()) {
                        KeyboardUtil.getInstance().hideKeyboard(getContext());
                        performSearch();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        searchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts on ACTION_DOWN, so the search starts when the finger goes down rather
                // than on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isSearchTextTooShort()) {
                        KeyboardUtil.getInstance().hideKeyboard(getContext());
                        performSearch();
                    }
                }
                // Returning false leaves the touch unconsumed, so the button's default handling
                // still gets the event.
                return false;

            }
        });

    }

    private void performSearch() {
        final String userPhrase = searchText.getText().toString();
        // Both callers have already checked for at least four characters; this check also stops an
        // empty phrase. Every search replaces the previous adapter instead of reusing it.
        if (!StringUtils.isEmpty(userPhrase)) {
            this.adapter = new TemplateAdapter(this.mSearchRecyclerView, new TemplateSearchFilter(userPhrase), getContext());
            mSearchRecyclerView.setAdapter(this.adapter);
            // Shows the grid again, in case an earlier `noSearchResult` event hid it behind the
            // empty-state layout.
            mSearchRecyclerView.setVisibility(View.VISIBLE);
            mNoResultLayout.setVisibility(View.GONE);
            KeyboardUtil.getInstance().hideKeyboard(getContext());
        }
    }

    /**
     * Also updates the field's error: "abc" (3 < 4) sets the error message and returns true, while
     * "abcd" clears any error and returns false.
     */
    private boolean isSearchTextTooShort(){
        boolean result = false;
        final int minChars = 4;
        if(searchText.getText().toString().length() < minChars){
            searchText.setError(getString(R.string.you_need_at_least_four_letters));
            result = true;
        }else{
            searchText.setError(null);
        }
        return result;
    }

    @Override
    public List<Integer> getSpanCounts() {
        return null;
    }

    @Override
    public String getScreenName() {
        return "Search C2C Template";
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Any other event is ignored; on this one the grid is hidden and the empty-state message
        // is shown in its place.
        if (event == AppEvent.noSearchResult) {
            mNoResultLayout.showMessage(LayoutWithLandavo.DisplayState.C2COFFER_SEARCH, getString(R.string.there_is_no_template));
            mSearchRecyclerView.setVisibility(View.GONE);
            mNoResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Swaps the icon on the search item before handing the menu to the base class.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setIcon(R.drawable.ic_search_black_24dp);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
