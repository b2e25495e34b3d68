/*
 * Runs the search screen. One RecyclerView swaps between a trending adapter, a suggestions adapter
 * and a product results adapter, and searchMode records which one is showing. The presenter
 * reports back through the SearchView methods. Most of those callbacks move onto the UI thread
 * with runOnUiThread and then drop any answer whose query no longer matches the text in the input.
 * Typing, the keyboard search action, the input icon and category taps all lead to submitQuery,
 * which passes the query to the presenter. A shared SearchScrollListener handles paging and is
 * attached or detached as the mode changes. onCreate builds the adapters and listeners before it
 * starts the presenter, whose callbacks use them.
 */
package net.landavo.scenes.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.search.adapters.SearchResultsAdapter;
import net.landavo.scenes.search.adapters.TrendingAdapter;
import net.landavo.scenes.search.adapters.SuggestionsAdapter;
import net.landavo.scenes.search.grid.SearchScrollListener;
import net.landavo.scenes.search.grid.SpanSizeLookup;
import net.landavo.scenes.search.filter.SearchFilterActivity;
import net.landavo.scenes.search.network.models.SearchCategory;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.ScreenUtils;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.offline.RetryRequest;

public class SearchActivity extends BaseBottomActivity<SearchPresenter> implements SearchView, CurrencyChangeReceiver.CurrencyListener {

    /**
     * Request code sent when the filter screen is launched; onActivityResult matches it to read
     * back the chosen SearchParameters.
     */
    private static final int REQUEST_SEARCH_FILTERS = 35;

    private static final String TAG = "SearchActivity";

    AppBarLayout appBarLayout;

    Toolbar toolbar;

    ImageView inputIcon;

    EditText searchInput;

    RelativeLayout searchInputContainer;

    RecyclerView searchList;

    ProgressBar inputProgress;

    ProgressBar listProgress;

    TextView listErrorText;

    TextView emptyListText;

    ImageView inputClear;

    FloatingActionButton filtersButton;

    ViewGroup aboveRecyclerContainer;

    View centerTittleToolbar;

    /**
     * Paging listener shared by suggestions mode and results mode. Its attached flag records
     * whether it is currently registered on searchList, and it is only added when suggestions or
     * results arrive.
     */
    private SearchScrollListener paginationListener;

    /**
     * Holds the keyboard-state subscription. It is created in onCreate, filled by observeKeyboard
     * in onStart and cleared in onStop, so each visible period has its own subscription.
     */
    private CompositeDisposable disposables;

    /**
     * Configuration orientation read in onCreate and passed to SpanSizeLookup to choose the grid
     * span count.
     */
    private int orientation;

    // 7 = initial, 8 = suggestions, 9 = product results, 10 = trending
    private int searchMode = 7;
    private SearchResultsAdapter resultAdapter;
    private SuggestionsAdapter suggestionsAdapter;
    private TrendingAdapter trendingAdapter;
    /**
     * Listener for the local currency broadcast. It is created in beforePresenterInit, registered
     * in onCreate and unregistered in onDestroy.
     */
    private CurrencyChangeReceiver currencyReceiver;

    private static final String BUTTON_COPY = "Copy";
    /**
     * Formatted with a build label to make the token dialog title, e.g. "[release] FCM token".
     */
    private static final String FCM_DIALOG_TITLE_FORMAT = "[%s] FCM token";

    @Override
    public SearchPresenter createPresenter() {
        // The presenter gets string resources and the app session state, both built on this
        // activity's context.
        return new SearchPresenterImpl(
                new ResourceStrings(this),
                new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.SEARCH;
    }

    @Override
    public void resetPaging() {
        // Delegates to the paging listener that both suggestions mode and results mode share.
        this.paginationListener.reset();
    }

    @Override
    public void showInputProgress() {
        // Presenter callbacks may arrive off the main thread, so the view change is posted with
        // runOnUiThread.
        runOnUiThread(() -> inputProgress.setVisibility(View.VISIBLE));
    }

    @Override
    public void showNetworkError(String message, ErrorType type, RetryRequest retryRequest) {
        runOnUiThread(() -> {
            // hideLoading clears the loading-more footer of the adapter that matches searchMode
            // and does nothing in modes 7 and 10. A non-null retry request is handed to the base
            // activity's addRequest.
            hideLoading();
            if (retryRequest != null) {
                addRequest(retryRequest);
            }
        });
    }

    private void onOfflineData(String message) {
    }

    @Override
    public void showSuggestionError(String message, ErrorType type, RetryRequest retryRequest) {
        runOnUiThread(() -> {
            // Stops the input spinner and empties the suggestions list, so suggestions from an
            // earlier query are not left on screen after a failed request.
            inputProgress.setVisibility(View.GONE);
            suggestionsAdapter.clearResults();
            if (retryRequest != null) {
                addRequest(retryRequest);
            }
        });
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void showProgressDelayed() {
        // Posts showLoading to the main looper, so the footer appears on the main thread after the
        // current message finishes rather than inside the caller.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showLoading(), 1);
    }

    @Override
    public void resetState() {
        // Only asks the presenter to request prices again; no view is cleared here.
        this.presenter.onPricesRequested();
    }

    @Override
    public void showSearchResults(int type, String query, Integer page, SearchResult results) {
        // Restores a list from a mode code. A null query becomes "" before it goes into the input.
        // Codes 8 and 9 pick the suggestions and results adapters. Codes 7 and 10, and any other
        // code, return after setting searchMode and the input text, leaving the current adapter in
        // place.
        if (query == null) {
            query = "";
        }
        this.searchMode = type;
        this.searchInput.setText(query);
        RecyclerView.Adapter adapter;
        switch (type) {
            case 8:
                adapter = this.suggestionsAdapter;
                break;
            case 9:
                adapter = this.resultAdapter;
                break;
            case 10:
            case 7:
            default: {
                return;
            }
        }
        showAdapter(adapter, query, page, results);
    }

    @Override
    public void onSearchResult(int mode, String query, SearchResult results) {
        // Delivers a further page for the current query. The mode argument is not passed on;
        // onSearchResultReceived reads searchMode instead.
        runOnUiThread(() -> onSearchResultReceived(query, results));
    }

    @Override
    public void onSuggestionsLoaded(String forQuery, SearchResult results) {
        // A null query is treated as "", so it only matches an empty input.
        String query = forQuery;
        if (query == null) {
            query = "";
        }

        final String finalQuery = query;
        runOnUiThread(() -> {
            // Drops the response if the input has changed since the request: a reply for "sho"
            // that arrives while the input reads "shoe" is ignored.
            if (!this.searchInput.getText().toString().equals(finalQuery)) {
                return;
            }

            this.suggestionsAdapter.setQueryAndResults(finalQuery, results);

            // A non-null result with at least one item shows the list. A null result, a null item
            // list or an empty list goes to the else branch.
            if (results != null && results.getItems() != null && results.getItems().size() != 0) {
                this.showListContent();
            } else {
                // In trending mode, an empty reply for a query of under 3 characters after
                // trimming shows no message and stops here, leaving the spinner, adapter and mode
                // as they were. For example, "ab" returns here, while "abc" shows "No suggestions
                // found.".
                if (this.searchMode == 10 && finalQuery.trim().length() < 3) {
                    return;
                }
                this.showEmptyMessage("No suggestions found.");
            }
            this.inputProgress.setVisibility(View.GONE);
            this.hideListError();
            this.listProgress.setVisibility(View.GONE);

            // The pagination listener is added only when it is not already attached, which keeps it
            // from being registered twice on the list.
            if (!this.paginationListener.isAttached()) {
                this.paginationListener.setAttached(true);
                this.searchList.addOnScrollListener(this.paginationListener);
            }
            this.searchList.setAdapter(this.suggestionsAdapter);

            this.toggleFiltersButton(true);
            this.unlockSearchList();

            // The list now shows suggestions whatever mode was active before, including trending
            // once the short-query check has passed.
            this.searchMode = 8;
            this.presenter.setViewState(this.searchMode);
        });

    }

    @Override
    public void openFilters(String query, SearchParameters parameters) {
        // The filter screen gets the current query and parameters; its answer comes back through
        // onActivityResult under REQUEST_SEARCH_FILTERS.
        SearchFilterActivity.IntentBuilder intentBuilder = new SearchFilterActivity.IntentBuilder(this, query);
        intentBuilder.withParameters(parameters);

        this.startForResultWithState(intentBuilder.build(), REQUEST_SEARCH_FILTERS);
    }

    @Override
    public void updatePriceRanges(HashMap<Integer, Double> ranges) {
        this.resultAdapter.setCategoryPrices(ranges);
    }

    @Override
    public void showResults(SearchResult results) {
        // Trending data always goes into its adapter. The list is only revealed, and the mode
        // switched to 10, while the screen is in initial or trending mode. If suggestions or
        // results are showing, the data waits until onQueryChanged brings the trending adapter
        // back.
        trendingAdapter.setResults(results);
        if (7 == searchMode
                || 10 == searchMode) {
            searchList.setVisibility(View.VISIBLE);
            listProgress.setVisibility(View.INVISIBLE);
            hideListError();

            searchMode = 10;
            presenter.setViewState(searchMode);
        }
    }

    @Override
    public void onSearchResultsLoaded(String forQuery, SearchResult results) {
        String query = forQuery;
        if (query == null) {
            query = "";
        }

        // Logged before the UI-thread hop and before the stale-query check, so every results
        // response is counted, including ones that are dropped afterwards.
        AnalyticsTracker.logEventWithParams(this,
                AnalyticsEvent.SEARCH_QUERY,
                new Pair<>("item_name", query)
        );

        final String finalQuery = query;
        runOnUiThread(() -> {
            if (!this.searchInput.getText().toString().equals(finalQuery)) {
                return;
            }

            // Unlike suggestions, results mode shows the empty message for any empty result, with
            // no short-query exception.
            this.resultAdapter.setResults(results);

            if (results != null && results.getItems() != null && results.getItems().size() != 0) {
                showListContent();
            } else {
                this.showEmptyMessage("No results found.");
            }

            this.inputProgress.setVisibility(View.GONE);
            this.hideListError();
            // Turns off the placeholder and shimmer that showSearchList enabled, and unlocks the
            // scrolling it locked, before the real content is shown.
            this.resultAdapter.setPlaceholderActive(false);
            this.resultAdapter.setShimmerEnabled(false);
            this.unlockSearchList();
            this.searchList.setAdapter(resultAdapter);

            this.toggleFiltersButton(true);
            if (!this.paginationListener.isAttached()) {
                this.paginationListener.setAttached(true);
                this.searchList.addOnScrollListener(this.paginationListener);
            }

            this.searchMode = 9;
            this.presenter.setViewState(this.searchMode);
        });

    }

    /**
     * Puts restored results into the matching adapter and makes it current. A page of 0 leaves the
     * listener's page as it is; any other value sets it, e.g. page 3 resumes paging at page 3.
     * page must be non-null, because the comparison with 0 unboxes it.
     */
    private void showAdapter(RecyclerView.Adapter adapter, String query, Integer page, SearchResult results) {
        if (adapter instanceof SearchResultsAdapter) {
            ((SearchResultsAdapter) adapter).setResults(results);
        } else if (adapter instanceof SuggestionsAdapter) {
            ((SuggestionsAdapter) adapter).setQueryAndResults(query, results);
        }

        this.searchList.setAdapter(adapter);
        this.toggleFiltersButton(true);
        if (page != 0) {
            paginationListener.setCurrentPage(page);
        }
        this.searchList.addOnScrollListener(paginationListener);
        paginationListener.setAttached(true);
    }

    /**
     * Trending category tap: the category name becomes the query and is submitted, with no
     * analytics event, unlike onCategoryClicked.
     */
    private void applyCategory(SearchCategory category) {
        setQueryText(category.getName());
        submitQuery();
    }

    final void onQueryChanged(String query) {

        // Clearing the input while suggestions or results are shown drops back to trending mode:
        // paging is detached and stopped, and trending is fetched again when the trending
        // adapter's item count is 1.
        if (this.searchMode == 8
                || this.searchMode == 9) {
            if (query.length() == 0) {
                this.searchMode = 10;
                this.presenter.setViewState(this.searchMode);
                this.showListContent();
                this.searchList.setAdapter(this.trendingAdapter);
                this.toggleFiltersButton(true);
                this.unlockSearchList();
                this.appBarLayout.setExpanded(true);

                // Paging is removed and flagged as detached together, so the next suggestions or
                // results response adds it back exactly once.
                this.searchList.removeOnScrollListener(paginationListener);
                this.paginationListener.setAttached(false);
                if (this.trendingAdapter.getItemCount() == 1) {
                    this.presenter.onTrendingRequested();
                }
            }
        }

        // The clear button fades in when text appears and fades out when the input is emptied.
        // animateClearButton ignores a repeat call while the button is already in that state.
        if (query.length() == 0) {
            this.animateClearButton(false);
        } else {
            this.animateClearButton(true);
        }

        cancelRetries();
    }

    /**
     * Shows the loading-more footer on the adapter for the current mode; in modes 7 and 10 nothing
     * is shown.
     */
    private void showLoading() {
        if (this.searchMode == 8) {
            this.suggestionsAdapter.setLoadingMore(true);
        } else if (this.searchMode == 9) {
            this.resultAdapter.setLoadingMore(true);
        }
    }

    private void hideLoading() {
        if (this.searchMode == 8) {
            this.suggestionsAdapter.setLoadingMore(false);
        } else if (this.searchMode == 9) {
            this.resultAdapter.setLoadingMore(false);
        }
    }

    /**
     * Shows this device's Firebase messaging token in a dialog. Copy puts the token on the
     * clipboard as plain text labelled "FCM" and confirms with a toast; if the clipboard service
     * is unavailable, nothing is copied and no toast appears.
     */
    final void showFcmToken() {
        String token = FirebaseInstanceId.getInstance().getToken();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setTitle(String.format(FCM_DIALOG_TITLE_FORMAT, "release"));

        builder.setMessage(token)
                .setNegativeButton(R.string.dialog_cancel_action, (dialogInterface, i) -> dialogInterface.cancel())
                .setPositiveButton(BUTTON_COPY, (dialogInterface, whichDialog) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("FCM", token);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        showToast("Copied to clipboard");
                    }
                });
        builder.create().show();
    }

    /**
     * Bound to the filters button in SearchActivity_ViewBinding through
     * SearchFiltersClickListener; the next step is left to the presenter.
     */
    void onFiltersButtonClick() {
        presenter.onSearchRequested();
    }

    private void setQueryText(String query) {
        if (query == null) {
            query = "";
        }

        this.searchInput.setText(query);
        // Moves the cursor to the end, so further typing appends to the inserted text.
        this.searchInput.setSelection(query.length());
    }

    private void submitQuery() {
        String query = this.searchInput.getText().toString();
        // Queries of two or fewer characters after trimming are ignored: "ab " trims to 2 and is
        // dropped, while "abc" is sent. The untrimmed text is what goes to the presenter.
        if (query.trim().length() > 2) {
            this.presenter.search(query);
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden from whichever view has focus; with no focused view, or no input
        // service, nothing happens.
        View view = this.getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void observeKeyboard() {
        Disposable kbdSubscription = ScreenUtils
                .keyboardStateStream(this)
                .subscribe((Consumer<ScreenUtils.KeyboardState>) state -> {
                    // A closed keyboard gives anchor 1 and an open one gives -1; the value is
                    // passed to the base activity's updateBottomBarVisibility.
                    int anchorId;

                    if (state == ScreenUtils.KeyboardState.CLOSED) {
                        anchorId = 1;
                        Log.d(TAG, "Keyboard closed");
                    } else {
                        anchorId = -1;
                        Log.d(TAG, "Keyboard open");
                    }

                    updateBottomBarVisibility(anchorId);
                });

        // Added to disposables so that onStop's clear disposes it; onStart subscribes again.
        this.disposables.add(kbdSubscription);
    }

    private void setupRecycler() {
        // Builds the three adapters and a single GridLayoutManager that all of them share, and
        // shows the trending adapter first. Trending and suggestion category taps submit the
        // category name as a query, while category taps in the results open the category screen.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        this.trendingAdapter = new TrendingAdapter();
        this.trendingAdapter.setCategoryClickListener(category -> {
            this.applyCategory(category);
        });

        this.suggestionsAdapter = new SuggestionsAdapter();
        this.suggestionsAdapter.setCategoryClickListener(category -> {
            this.onCategoryClicked(category);
        });

        // The presenter is passed three times, once for each callback role the results adapter
        // takes.
        this.resultAdapter = new SearchResultsAdapter(this.presenter, this.presenter, this.presenter);
        // The span count comes from the orientation and the tablet flag, so readOrientation must
        // run before this method.
        SpanSizeLookup spanSizeLookup = new SpanSizeLookup(this.orientation, isTablet, this.searchList);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanSizeLookup.getSpanCount());
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        this.resultAdapter.setCategoryClickListener(category -> {
            this.openCategory(category);
        });

        // The paging listener is built with the same layout manager as the list but is not added
        // here; it is added when suggestions or results arrive.
        this.paginationListener = new SearchScrollListener(this.presenter, layoutManager);

        this.searchList.setAdapter(this.trendingAdapter);
        this.searchList.setLayoutManager(layoutManager);
        // A second scroll listener from this package, separate from the paging one, stays attached
        // in every mode.
        this.searchList.addOnScrollListener(new net.landavo.scenes.search.SearchScrollListener(this));

        this.searchList.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Copies the list's top edge into the container's top padding. The equality check
            // skips setPadding when nothing changed, e.g. top 120 with padding 120 returns.
            if (this.aboveRecyclerContainer.getPaddingTop() == top) {
                return;
            }
            this.aboveRecyclerContainer.setPadding(
                    this.aboveRecyclerContainer.getPaddingLeft(),
                    top,
                    this.aboveRecyclerContainer.getPaddingRight(),
                    this.aboveRecyclerContainer.getPaddingBottom()
            );
        });
    }

    private void setupSearchInput() {
        // With saving off, the framework does not restore the text on recreation; the text is set
        // only by code here, such as setQueryText and showSearchResults.
        this.searchInput.setSaveEnabled(false);
        // The keyboard search action submits and consumes the event; other actions return false so
        // they get default handling.
        this.searchInput.setOnEditorActionListener((view, id, event) -> {
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                this.submitQuery();
                return true;
            }
            return false;
        });
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // Clearing only empties the text; any mode change follows from the text-change listener.
        this.inputClear.setOnClickListener(view -> {
            this.searchInput.setText("");
        });
        this.inputIcon.setOnClickListener(view -> {
            this.submitQuery();
        });
    }

    private void setupAppBar() {
        // A null outline provider removes the app bar's elevation shadow.
        appBarLayout.setOutlineProvider(null);

        // The top and bottom system insets are replaced with 0 before the app bar handles them, so
        // it does not pad itself for the status or navigation bars; left and right insets are
        // kept.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (v, insets) ->
                ViewCompat.onApplyWindowInsets(appBarLayout, insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), 0)));

        setSupportActionBar(toolbar);
    }

    private void showEmptyMessage(String message) {
        // INVISIBLE rather than GONE keeps the list's layout space while the message shows.
        this.searchList.setVisibility(View.INVISIBLE);
        this.emptyListText.setText(message);
        this.emptyListText.setVisibility(View.VISIBLE);
    }

    private void showListContent() {
        this.searchList.setVisibility(View.VISIBLE);
        this.emptyListText.setVisibility(View.INVISIBLE);
    }

    private void hideListError() {
        this.listErrorText.setVisibility(View.GONE);
    }

    private void onSearchResultReceived(String forQuery, SearchResult results) {
        // Appends a further page to the adapter for the current mode and hides its footer.
        // Responses for an old query are dropped, and so are responses in any mode other than 8 or
        // 9.
        String safeQuery = forQuery == null ? "" : forQuery;

        if (!this.searchInput.getText().toString().equals(safeQuery)) {
            return;
        }

        if (this.searchMode == 8) {
            this.suggestionsAdapter.appendResults(results);
            this.suggestionsAdapter.setLoadingMore(false);
        } else if (this.searchMode == 9) {
            this.resultAdapter.appendResults(results);
            this.resultAdapter.setLoadingMore(false);
        }
    }

    private void onCategoryClicked(SearchCategory category) {
        // A suggestion tap is logged with the category name before that name replaces the input
        // and is submitted; submitQuery still drops names of two or fewer characters.
        AnalyticsTracker.logEventWithParams(this,
                AnalyticsEvent.SEARCH_SUGGESTION_TAPPED,
                new Pair<>("item_name", category.getName())
        );
        this.setQueryText(category.getName());
        this.submitQuery();
    }

    /**
     * Fades and widens the clear icon together over 200 ms, between 0 and 40dp in pixels (e.g. 120
     * px at 3x density). The alpha guards mean a repeat call in the same direction does nothing. A
     * call that arrives mid-animation, when alpha is neither 0 nor 1, also does nothing.
     */
    private void animateClearButton(boolean show) {
        AnimatorSet animatorSet;
        if (show) {
            if (this.inputClear.getAlpha() != 0.0f) {
                return;
            }

            ObjectAnimator alpha = ObjectAnimator.ofFloat(this.inputClear, "alpha", 0.0f, 1.0f);
            alpha.setDuration(200);

            ValueAnimator pxWidth = ValueAnimator.ofInt(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
            pxWidth.setDuration(200);

            pxWidth.addUpdateListener(valueAnimator0 -> {
                inputClear.getLayoutParams().width = (Integer) valueAnimator0.getAnimatedValue();
                inputClear.requestLayout();
                // Visibility is set on every frame of the show animation; the hide path leaves
                // visibility alone and ends at zero width and zero alpha.
                inputClear.setVisibility(View.VISIBLE);
            });

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, pxWidth);
        } else {
            if (this.inputClear.getAlpha() != 1.0f) {
                return;
            }

            ObjectAnimator alpha = ObjectAnimator.ofFloat(this.inputClear, "alpha", 1.0f, 0.0f);
            alpha.setDuration(200);

            ValueAnimator pxWidth = ValueAnimator.ofInt((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()), 0);
            pxWidth.setDuration(200);

            pxWidth.addUpdateListener(valueAnimator0 -> {
                inputClear.getLayoutParams().width = (Integer) valueAnimator0.getAnimatedValue();
                inputClear.requestLayout();
            });

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, pxWidth);
        }
        animatorSet.start();
    }

    /**
     * Acts only when the current visibility differs from the request, so repeated calls do not
     * restart the show or hide animation.
     */
    final void toggleFiltersButton(boolean show) {
        if (show && this.filtersButton.getVisibility() != View.VISIBLE) {
            this.filtersButton.show();
        } else if (!show && this.filtersButton.getVisibility() == View.VISIBLE) {
            this.filtersButton.hide();
        }
    }

    private void readOrientation() {
        this.orientation = this.getResources().getConfiguration().orientation;
    }

    private void unsubscribeKeyboard() {
        // clear disposes the held subscriptions but leaves the container usable, so
        // observeKeyboard can add a new one at the next onStart.
        this.disposables.clear();
    }

    private void lockSearchList() {
        // Scrolling is locked while placeholder rows are shown and unlocked when real content
        // arrives.
        ImageUtils.disableScroll(this.searchList);
    }

    private void unlockSearchList() {
        ImageUtils.enableScroll(this.searchList);
    }

    private void openCategory(SearchCategory category) {
        // Opens the category screen by id, using the base activity's default start options.
        CategoryActivity.Builder b = new CategoryActivity.Builder(category.getCategoryId());
        this.startWithDefaults(b.createIntent(this));
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.FORCE_HOME;
    }

    @Override
    protected void beforePresenterInit(Bundle savedState) {
        super.beforePresenterInit(savedState);
        // Created before the presenter starts, so that onCreate can register it.
        this.currencyReceiver = new CurrencyChangeReceiver(this);
    }

    @Override
    public void onCurrencyChanged(Currency currency) {
        // The currency from the broadcast is applied to the results adapter only.
        this.resultAdapter.setCurrency(currency);
    }

    @Override
    public void onCurrencyChanged() {
        presenter.onDestroy();
    }

    @Override
    public void hideSearchList() {
        // Only clears the results adapter; the visibility of searchList is not changed.
        this.resultAdapter.clearResults();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful filter result passes the parameters read under "search_parameters" to the
        // presenter and returns without calling super. Cancelled filter results and any other
        // request code fall through to super.
        switch (requestCode) {
            case SearchActivity.REQUEST_SEARCH_FILTERS:
                if (resultCode == Activity.RESULT_OK) {
                    SearchParameters parameters = data.getParcelableExtra("search_parameters");
                    this.presenter.setParameters(parameters);
                    return;
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: the orientation is read before setupRecycler uses it, and setup finishes
        // before the presenter calls that use the adapters. disposables is created here, before
        // onStart's observeKeyboard adds to it.
        super.onCreate(savedInstanceState);
        this.readOrientation();
        this.cancelRetries();
        this.setupAppBar();
        this.setupSearchInput();
        this.setupRecycler();

        // Registered for local broadcasts with the action net.landavo.CURRENCY_ACTION and
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(SearchActivity.this).registerReceiver(
                currencyReceiver, new IntentFilter("net.landavo.CURRENCY_ACTION")
        );

        this.disposables = new CompositeDisposable();

        this.presenter.showData(this);
        // The presenter is attached, restores saved state (savedInstanceState is null on a first
        // launch), then starts the search session and requests trending.
        this.presenter.restoreState(savedInstanceState);
        this.presenter.onSearchStarted();
        this.presenter.onTrendingRequested();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_with_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(SearchActivity.this).unregisterReceiver(
                currencyReceiver
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state goes into the same bundle that restoreState reads back in onCreate.
        this.presenter.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resumes the presenter and subscribes to keyboard changes again; onStop
        // disposes that subscription before calling super.
        this.presenter.onResume();
        this.observeKeyboard();
    }

    @Override
    protected void onStop() {
        this.unsubscribeKeyboard();
        super.onStop();
    }

    @Override
    public void showSearchList() {
        // Loading state for a new results query: placeholder rows with shimmer, scrolling locked,
        // and every spinner, error and empty text hidden. onSearchResultsLoaded undoes the
        // placeholder, shimmer and lock.
        this.searchList.setVisibility(View.VISIBLE);
        this.resultAdapter.setPlaceholderActive(true);
        this.resultAdapter.setShimmerEnabled(true);
        this.lockSearchList();
        this.searchList.setAdapter(this.resultAdapter);

        this.toggleFiltersButton(true);
        this.hideListError();
        this.listProgress.setVisibility(View.GONE);
        this.emptyListText.setVisibility(View.GONE);
        this.inputProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSearchOffline(String errorMessage, ErrorType type, RetryRequest retryRequest) {
        // Switches to results mode and shows placeholder rows without shimmer, with scrolling
        // locked and any previous results cleared; a non-null retry request goes to addRequest.
        runOnUiThread(() -> {
            this.searchMode = 9;
            this.listProgress.setVisibility(View.GONE);
            this.resultAdapter.clearResults();
            this.resultAdapter.setPlaceholderActive(true);
            this.resultAdapter.setShimmerEnabled(false);
            this.lockSearchList();
            onOfflineData(errorMessage);

            if (retryRequest != null) {
                addRequest(retryRequest);
            }
        });
    }
}
