/*
 * Builds a search panel from a SearchView, an expandable category menu and a search-history list,
 * and swaps the two lists with chained slide animations when the search field is touched or loses
 * focus. Each constructor registers with the event bus, then inflates and sets everything up;
 * detaching from the window unregisters. History entries and voice queries go through one submit
 * path that trims the query, moves it to the front of the stored history and hands it to the
 * search session and the navigator. Saved filters are read from a private JSON file into the
 * application's search session at setup and written back on a saveFilterFile event.
 */
package net.landavo.view.main.drawermenu;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.helpers.keyboard.KeyboardUtil;
import org.apache.commons.lang3.StringUtils;
import com.fasterxml.jackson.databind.json.JsonMapper;
import net.landavo.rest.json.JsonSavedFilters;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.main.drawermenu.history.HistoryListener;
import net.landavo.view.main.drawermenu.history.SearchHistoryAdapter;
import net.landavo.view.main.drawermenu.history.SearchHistoryStorage;
import net.landavo.view.main.search.SearchCategory;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchmenuView extends LinearLayout {

    /**
     * Used only to log failures while reading the saved-filters file.
     */
    private static final Logger logger = LoggerFactory.getLogger(SearchmenuView.class);

    /**
     * The three bound views are assigned by the binding class during initViews, so they are null
     * before ButterKnife.bind runs.
     */
    @BindView(R.id.home_search_view)
    SearchView mSearchView;

    @BindView(R.id.search_expandable_list)
    ExpandableListView expandableList;
    @BindView(R.id.search_history_list)
    ListView historyList;

    private DrawerMenuAdapter expandableAdapter;
    private MenuDataModel dataModel;
    private SearchHistoryAdapter historyAdapter;
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    /**
     * Set by the touch listener when it starts the slide to history and cleared when the search
     * field loses focus, so repeated touches do not restart the animation.
     */
    private boolean historyActive;

    /**
     * Each constructor registers before inflating, so the view receives bus events from creation
     * until it is detached.
     */
    public SearchmenuView(Context context) {
        super(context);
        registerEventBus();
        initViews(context);

    }

    public SearchmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerEventBus();
        initViews(context);
    }

    public SearchmenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerEventBus();
        initViews(context);
    }

    private void registerEventBus() {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            EventBus.getInstance().register(this);
    }

    private void unregisterEventBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Unregistering here stops bus events from reaching a view that is no longer on screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    /**
     * Inflating with this as the root attaches the layout directly; binding must come before
     * setupMenu because setupMenu reads every bound field.
     */
    private void initViews(Context context) {
        View view = inflate(context, R.layout.search_menu, this);
        ButterKnife.bind(this, view);
        setupMenu();
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity and returns null if there is
     * none; setupSearchView and the voice-event path use the result without a null check, so the
     * view has to be created inside an Activity context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(false);

        // The searchable configuration is looked up for the hosting activity's component, so it is
        // whatever that activity declares.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getActivity().getComponentName());
        mSearchView.setSearchableInfo(searchableInfo);
        mSearchView.setQueryHint(" " + getContext().getString(R.string.what_are_you_looking_for));

        mSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus loss the keyboard is hidden, and if history was showing, the query is
                // cleared and the category list comes back at once, without animation.
                if (!hasFocus) {
                    KeyboardUtil.getInstance().hideKeyboard(getContext());
                    if (expandableList != null && historyActive) {
                        mSearchView.setQuery("", false);
                        historyList.setVisibility(GONE);
                        expandableList.setVisibility(VISIBLE);
                    }
                    historyActive = false;
                }
            }
        });

        // Touching the search field swaps the category list for the search history
        mSearchView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // History opens only when it has entries. TYPE_NULL holds off typing until the
                // slide-in finishes, and slideInAnimation restores TYPE_CLASS_TEXT. The listener returns
                // false so the SearchView still handles the touch normally.
                if (view == mSearchView && !historyActive && historyList.getAdapter().getCount() > 0) {
                    mSearchView.setInputType(InputType.TYPE_NULL);
                    historyActive = true;
                    if (expandableList != null) {
                        expandableList.startAnimation(slideOutAnimation);
                    }
                }
                return false;
            }
        });

    }


    /**
     * Animations are loaded first and given listeners that chain them: the end of the slide-out
     * shows history and starts the slide-in, and the end of the slide-in turns text input back on.
     */
    private void setupMenu() {
        historyActive = false;
        slideInAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_from_right);
        slideOutAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out_to_right);

        JsonSavedFilters savedFilters = new JsonSavedFilters();
        savedFilters.setFilters(new ArrayList<>());
        // loadSavedFilters never returns null, so the session always receives a filters object.
        savedFilters = loadSavedFilters();
        LandavoApplication.getInstance().getSearchSession().setSavedFilters(savedFilters);

        setupSearchView();

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandableList.setVisibility(GONE);
                // Scrolling back to the first entry only when the list has child views puts the
                // newest query at the top each time history opens.
                if (historyList.getChildCount() > 0) {
                    historyList.smoothScrollToPosition(0);
                }
                historyList.setVisibility(VISIBLE);
                historyList.startAnimation(slideInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Turns text input back on after the touch listener disabled it, and clears any
                // text left from the transition.
                mSearchView.setInputType(InputType.TYPE_CLASS_TEXT);
                mSearchView.setQuery("", false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        dataModel = new MenuDataModel();

        expandableAdapter = new DrawerMenuAdapter(dataModel, getContext());

        expandableList.setAdapter(expandableAdapter);
        expandableList.setScrollingCacheEnabled(false);
        // A child click dismisses the static searchDialog, passes the row's tag to the data model
        // and asks for the panel to hide; returning true marks the click as handled.
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MainViewActivity.searchDialog.dismiss();
                DrawerMenuItem ent = (DrawerMenuItem) v.getTag();
                dataModel.onItemClicked(ent);
                EventBus.getInstance().post(AppEvent.hideSearchPanel);
                return true;
            }
        });

        // Returning true stops ExpandableListView's default expand or collapse on a group click,
        // so only dataModel.onItemClicked reacts.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                DrawerMenuItem ent = (DrawerMenuItem) v.getTag();
                dataModel.onItemClicked(ent);
                return true;
            }
        });

        // All groups open without animation, so the menu starts fully expanded.
        for (int i = 0; i < dataModel.getGroupCount(); i++) {
            expandableList.expandGroup(i, false);
        }

        List<String> history = SearchHistoryStorage.load(getContext());
        historyAdapter = new SearchHistoryAdapter(getContext(), history);
        historyAdapter.setListener(new HistoryListener() {
            @Override
            public void onItemSelected(String s) {
                // Selecting an entry only fills in the query and focuses the field; nothing is
                // submitted.
                mSearchView.setQuery(s, false);
                mSearchView.requestFocus();
            }

            @Override
            public void onItemSubmitted(String s) {
                // Submitting an entry first fills the field, because isQueryTooShort and
                // submitQuery both read the query from the SearchView.
                mSearchView.setQuery(s, false);
                if (!isQueryTooShort()) {
                    KeyboardUtil.getInstance().hideKeyboard(getContext());
                    submitQuery();
                }
            }

            @Override
            public void onItemRemoved(String s) {
                // The remaining list is saved right away; once it is empty, the category list
                // replaces the history list.
                List<String> history = historyAdapter.getItems();
                history.remove(s);
                historyAdapter.setItems(history);
                SearchHistoryStorage.save(getContext(), history);
                if (history.size() == 0) {
                    historyList.setVisibility(GONE);
                    expandableList.setVisibility(VISIBLE);
                }
            }
        });

        historyList.setAdapter(historyAdapter);
    }

    /**
     * Reads the whole file line by line (dropping line breaks, which JSON does not need) and
     * parses it; any Throwable, such as a missing file or bad JSON, is logged and an empty
     * JsonSavedFilters is returned.
     */
    private JsonSavedFilters loadSavedFilters(){
        JsonSavedFilters filters = null;
        try{
            JsonMapper mapper = new JsonMapper();
            InputStream is = getContext().openFileInput("saved_filters.json");
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            filters = mapper.readValue(total.toString(), JsonSavedFilters.class);
            r.close();
            is.close();
        } catch (Throwable th){
            logger.error(th.getMessage());
        }
        if (filters == null)
            filters = new JsonSavedFilters();
        return filters;
    }

    /**
     * A trimmed query that is empty does nothing. Otherwise any earlier copy is removed before the
     * query goes to the front, so each query appears once: submitting "villa" with history [house,
     * villa] gives [villa, house]. The history is saved, the panel resets to the category list,
     * and the query goes to the session before the search opens.
     */
    private void submitQuery() {
        String query = mSearchView.getQuery().toString().trim();
        if (!StringUtils.isEmpty(query)) {

            KeyboardUtil.getInstance().hideKeyboard(getContext());
            List<String> history = historyAdapter.getItems();
            history.remove(query);
            history.add(0, query);
            historyAdapter.setItems(history);
            SearchHistoryStorage.save(getContext(), history);
            mSearchView.setQuery("", false);
            historyList.setVisibility(GONE);
            expandableList.setVisibility(VISIBLE);
            EventBus.getInstance().post(AppEvent.hideSearchPanel);

            LandavoApplication.getInstance().getSearchSession().setSearchQuery(query);
            MainNavigator.getInstance().openSearch(SearchCategory.title, query);
        }
    }

    private boolean isQueryTooShort() {
        // The length is measured before trimming: "abc" shows the snackbar and returns true, while
        // "  ab" counts as four characters and passes.
        if (mSearchView.getQuery().toString().length() < 4) {
            Snackbar.make(getRootView(), getContext().getString(R.string.you_need_at_least_four_letters), Snackbar.LENGTH_SHORT)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Handles three events: a voice query is read from the activity intent's "query" extra and
     * submitted if long enough, a redraw rebuilds the category menu, and saveFilterFile writes the
     * session's saved filters to disk.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event == AppEvent.newVoiceIntent) {
            String query = getActivity().getIntent().getStringExtra("query");
            mSearchView.setQuery(query, false);
            mSearchView.setQueryHint(query);
            if (!isQueryTooShort()) {
                MainViewActivity.searchDialog.dismiss();

                KeyboardUtil.getInstance().hideKeyboard(getContext());
                submitQuery();
            }
        }
        if (event == AppEvent.redrawSearchMenu) {
            // Rebuilds the menu the same way setupMenu does, with a fresh data model and adapter,
            // the same click handling and all groups expanded.
            dataModel = new MenuDataModel();
            expandableAdapter = new DrawerMenuAdapter(dataModel, getContext());

            expandableList.setAdapter(expandableAdapter);
            expandableList.setScrollingCacheEnabled(false);
            expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    MainViewActivity.searchDialog.dismiss();
                    DrawerMenuItem ent = (DrawerMenuItem) v.getTag();
                    dataModel.onItemClicked(ent);
                    EventBus.getInstance().post(AppEvent.hideSearchPanel);
                    return true;
                }
            });

            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    DrawerMenuItem ent = (DrawerMenuItem) v.getTag();
                    dataModel.onItemClicked(ent);
                    return true;
                }
            });

            for (int i = 0; i < dataModel.getGroupCount(); i++) {
                expandableList.expandGroup(i, false);
            }

            expandableAdapter.setDataModel(dataModel);
        } else if (event == AppEvent.saveFilterFile){
            try {
                FileOutputStream outputStream;
                // MODE_PRIVATE replaces the file's contents, and the filters are written as
                // pretty-printed UTF-8 JSON that loadSavedFilters reads back; an IOException is
                // only printed.
                outputStream = getContext().openFileOutput("saved_filters.json", Context.MODE_PRIVATE);
                JsonSavedFilters savedFilters = LandavoApplication.getInstance().getSearchSession().getSavedFilters();
                String data = new JsonMapper().writer().withDefaultPrettyPrinter().writeValueAsString(savedFilters);
                outputStream.write(data.getBytes("UTF-8"));
                outputStream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

}
