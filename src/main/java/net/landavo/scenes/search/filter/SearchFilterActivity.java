/*
 * Screen where the user narrows a search by platform, region, a type list, a price range and a
 * MetaCritic threshold, then sends the chosen SearchParameters back to the caller. It acts as the
 * passive view for SearchFilterPresenterImpl. Widgets forward input to the presenter: snapped
 * carousel items, slider moves, range taps and submit. The presenter calls back through
 * SearchFilterView to show lists, loading states, prices and errors. onCreate builds every list,
 * adapter and listener before the presenter is attached and given the intent extras, because the
 * presenter's callbacks use them. Load failures that carry a retry action are queued through the
 * inherited retry mechanism.
 */
package net.landavo.scenes.search.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.search.filter.adapter.BaseCyclicSelectorAdapter;
import net.landavo.scenes.search.filter.adapter.PlatformSelectorAdapter;
import net.landavo.scenes.search.filter.adapter.RegionSelectorAdapter;
import net.landavo.scenes.search.filter.adapter.TypesListAdapter;
import net.landavo.scenes.search.filter.genre.FilterType;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.DividerItemDecoration;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.offline.BaseRequestRetryingActivity;
import net.landavo.utils.offline.RetryRequest;

public class SearchFilterActivity extends BaseRequestRetryingActivity<SearchFilterPresenter>
    implements SearchFilterView, SeekBar.OnSeekBarChangeListener {

    /**
     * These view fields are assigned from the layout by SearchFilterActivity_ViewBinding and set
     * back to null by its unbind.
     */
    Toolbar toolbar;
    ProgressBar platformsListProgress;
    RecyclerView platformsList;
    View priceSlidersWrapper;
    View priceProgressBar;
    SeekBar minPriceSlider;
    TextView minPriceValue;

    ProgressBar minPriceProgress;
    SeekBar maxPriceSlider;
    TextView maxPriceValue;
    ProgressBar maxPriceProgress;
    ProgressBar regionsListProgress;
    RecyclerView regionsList;
    RecyclerView typesList;
    View submitButton;

    /**
     * Created in the setup methods called from onCreate; they are null until then.
     */
    private PlatformSelectorAdapter platformsAdapter;
    private RegionSelectorAdapter regionsAdapter;
    private TypesListAdapter typesAdapter;
    /**
     * One clickable group per MetaCritic range, in ascending order, each tagged with its Integer
     * threshold; filled by setupMetaCriticRanges.
     */
    private List<View> metaCriticGroups;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_filter;
    }

    @Override
    protected View getRootView() {
        return platformsList;
    }

    @Override
    public SearchFilterPresenter createPresenter() {
        // The presenter is the concrete SearchFilterPresenterImpl, which the platform callback
        // classes take as their type.
        return new SearchFilterPresenterImpl(
                new ResourceStrings(this),
                new AppState(this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelRetries();
        // All setup runs before presenter.showData, so adapters and listeners exist when the
        // presenter first calls back.
        setupToolbar();
        setupPlatformsList();
        setupRegionsList();
        setupTypesList();
        bindSubmitButton();
        setupMetaCriticRanges();
        presenter.showData(this);
        presenter.loadParameters(getIntent().getExtras());
        // restoreState runs after loadParameters, so when savedInstanceState is not null its
        // values are applied last.
        presenter.restoreState(savedInstanceState);
        // The genre checks are synced again now that the parameters are known.
        presenter.resetPlatforms();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key;
        // the call still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state goes into the same Bundle that restoreState reads in onCreate.
        presenter.saveState(outState);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // not used
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean changedFromUser) {
        // Progress set from code is ignored here, so the presenter is not fed back its own values;
        // restorePriceSliders reports restored values to the presenter itself.
        if (!changedFromUser) {
            return;
        }
        int seekBarId = seekBar.getId();
        // One listener serves both sliders, which are told apart by view id. The value is the raw
        // progress, from 0 up to the max set in initPriceSliders.
        if (seekBarId == R.id.search_filter_min_price_slider) {
            presenter.setMinPrice(value);
        } else if (seekBarId == R.id.search_filter_max_price_slider) {
            presenter.setMaxPrice(value);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // not used
    }

    @Override
    public void trackGenre(int genreLabel) {
        // genreLabel is a string resource id; the analytics event carries the resolved text under
        // "value", so the logged text follows the current locale.
        String genre = getResources().getString(genreLabel);
        Bundle params = new Bundle();
        params.putString("value", genre);
        AnalyticsTracker.logEventWithBundle(this, AnalyticsEvent.FILTERS_GENRE_CHANGED, params);
    }

    @Override
    public String getAllPlatformsLabel() {
        return getResources().getString(R.string.search_filter_all_platforms);
    }


    @Override
    public String getAllRegionsLabel() {
        return getResources().getString(R.string.search_filter_all_regions);
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.FILTERS;
    }

    @Override
    public void onPlatformsError(String error, ErrorType errorType, RetryRequest retryRequest) {
        // Without a retry action the error is shown as a toast. With one, the message is not shown
        // and the request goes to the base class queue.
        platformsListProgress.setVisibility(View.GONE);
        if (retryRequest == null) {
            showToast(error);
        } else {
            addRequest(retryRequest);
        }
    }

    /**
     * Called by PlatformScrollListener for the snapped label on each scroll-state change. Styling
     * always follows the snap, but the Platform stored as the label's tag is logged and passed to
     * the presenter only when selected is true.
     */
    void onPlatformChecked(TextView label, boolean selected) {
        platformsAdapter.applyStyle(label, selected);
        if (selected) {
            Platform platform = (Platform) label.getTag();
            AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.FILTERS_PLATFORM_CHANGED,
                    new Pair<>("item_name", platform.getName()), new Pair<>("item_id", platform.getPlatformId()));
            presenter.selectPlatform(platform);
        }
    }

    @Override
    public void selectMetaCritic(Integer value) {
        highlightMetaCritic(value);
    }

    /**
     * Draws the highlight exactly like selectMetaCritic; unlike onMetaCriticChanged it logs no
     * analytics event.
     */
    @Override
    public void restoreMetaCritic(Integer value) {
        selectMetaCritic(value);
    }

    /**
     * Region counterpart of onPlatformChecked, called by RegionScrollListener; the Region is read
     * from the label's tag.
     */
    void onRegionChecked(TextView label, boolean selected) {
        platformsAdapter.applyStyle(label, selected);
        if (selected) {
            Region region = (Region) label.getTag();
            AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.FILTERS_REGION_CHANGED,
                    new Pair<>("item_name", region.getName()), new Pair<>("item_id", region.getRegionId()));
            presenter.selectRegion(region);
        }
    }

    @Override
    public void resetFilters() {
        presenter.resetPlatforms();
        presenter.resetTypes();
        presenter.resetRegions();
        presenter.clearAll();
    }

    @Override
    public void showTypes(List<FilterType> types) {
        typesAdapter.setTypes(types);
    }

    @Override
    public void onTypesError(String error, ErrorType errorType, RetryRequest retryRequest) {
        // Unlike the platform and region handlers there is no toast path: the price spinners are
        // hidden, the message is not shown and the retry is queued as given.
        hidePriceProgress();
        addRequest(retryRequest);
    }

    @Override
    public void onRegionsError(String error, ErrorType errorType, RetryRequest retryRequest) {
        regionsListProgress.setVisibility(View.GONE);
        if (retryRequest == null) {
            showToast(error);
        } else {
            addRequest(retryRequest);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up-arrow setup is skipped if no action bar is available.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Draws the border on the group whose tag equals value and clears the others; null clears all.
     * A value matching no range, such as 55, leaves every group unhighlighted.
     */
    private void highlightMetaCritic(Integer value) {
        if (value == null) {
            clearMetaCriticSelection();
            return;
        }
        for (View view : metaCriticGroups) {
            // equals on an untagged group's null tag returns false, so such a group is simply
            // cleared.
            if (value.equals(view.getTag())) {
                view.setBackgroundResource(R.drawable.rounded_background_border_color_text_default);
            } else {
                view.setBackground(null);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void setupMetaCriticRanges() {
        int[] ranges = {50, 60, 70, 80, 90};
        metaCriticGroups = new ArrayList<>(ranges.length);
        for (int i = 0; i < ranges.length; i++) {
            int rangeResId = getResourceIdByName(String.format("search_filter_meta_critic_range_%d", i + 1));
            ViewGroup rangeView = findViewById(rangeResId);
            rangeView.setTag(ranges[i]);
            rangeView.setOnClickListener(v -> onMetaCriticClicked(v));
            int valueViewResId = getResourceIdByName(String.format("search_filter_meta_critic_range_%d_label", i + 1));
            TextView rangeLabel = findViewById(valueViewResId);
            rangeLabel.setText(String.valueOf(ranges[i]));
            metaCriticGroups.add(rangeView);
        }
    }

    private void onMetaCriticClicked(View v) {
        // The tag is the threshold itself, so the presenter receives 50, 60, 70, 80 or 90 rather
        // than a view id.
        presenter.selectMetaCriticValue((Integer) v.getTag());
    }

    private void bindSubmitButton() {
        // The click carries no data; everything submitted comes from what the presenter was given
        // through the other calls.
        submitButton.setOnClickListener(v -> presenter.submit());
    }

    private int getResourceIdByName(String name) {
        // Resolves a view id by name at runtime in this app's package; returns 0 when no id has
        // that name.
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    @Override
    public void initPriceSliders(Double currentMinPrice, int maxPrice, Integer minPriceProgress, Integer maxPriceProgress) {
        // Both sliders share one 0 to maxPrice scale. Progress is restored before the change
        // listener is attached, and restorePriceSliders passes the values to the presenter
        // directly.
        hidePriceProgress();
        // setMax comes before any setProgress because SeekBar clamps progress to its current max.
        // With maxPrice 200, restoring 150 while the default max of 100 is still in place would
        // store 100.
        minPriceSlider.setMax(maxPrice);
        maxPriceSlider.setMax(maxPrice);
        restorePriceSliders(minPriceProgress, maxPriceProgress);
        minPriceSlider.setOnSeekBarChangeListener(this);
        maxPriceSlider.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setMinPriceProgress(int progress) {minPriceSlider.setProgress(progress);}

    @Override
    public void setMaxPriceProgress(int progress) {maxPriceSlider.setProgress(progress);}

    private void clearMetaCriticSelection() {
        for (View view : metaCriticGroups) {
            view.setBackground(null);
        }
    }

    private void setupTypesList() {
        typesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        typesAdapter = new TypesListAdapter();
        typesAdapter.setOnTypeSelectedListener(presenter);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_primary_2dp);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        typesList.addItemDecoration(dividerItemDecoration);
        typesList.setAdapter(typesAdapter);
    }

    private void setupRegionsList() {
        regionsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        regionsAdapter = new RegionSelectorAdapter();
        regionsList.setAdapter(regionsAdapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(regionsList);
        regionsList.addOnScrollListener(new RegionScrollListener(this, snapHelper));
    }

    private void restorePriceSliders(Integer minPriceProgress, Integer maxPriceProgress) {
        // Missing progress means the widest range: the minimum at 0 and the maximum at the
        // slider's max, for example 0 and 200 when maxPrice is 200.
        minPriceSlider.setProgress(minPriceProgress == null ? 0 : minPriceProgress);
        maxPriceSlider.setProgress(maxPriceProgress == null ? maxPriceSlider.getMax() : maxPriceProgress);
        // The presenter gets getProgress rather than the arguments, so it receives clamped values;
        // for example, a stored 250 with a max of 200 sends 200.
        presenter.setMinPrice(minPriceSlider.getProgress());
        presenter.setMaxPrice(maxPriceSlider.getProgress());
    }

    @Override
    public void showPriceLoading() {
        showPriceProgress();
    }

    @Override
    public void showPriceSliders() {
        priceProgressBar.setVisibility(View.GONE);
        priceSlidersWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePriceSliders() {
        // INVISIBLE rather than GONE keeps the sliders' space, so the layout does not shift while
        // the spinner shows.
        priceProgressBar.setVisibility(View.VISIBLE);
        priceSlidersWrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMinPrice(float absolutePrice, CharSequence formattedPrice) {
        // An analytics event is logged on every call, whatever triggered it.
        AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.FILTERS_MIN_PRICE_CHANGED, new Pair<>("value", absolutePrice));
        minPriceValue.setText(formattedPrice);
    }

    @Override
    public void showMaxPrice(float absolutePrice, CharSequence formattedPrice) {
        AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.FILTERS_MAX_PRICE_CHANGED, new Pair<>("value", absolutePrice));
        maxPriceValue.setText(formattedPrice);
    }

    private void hidePriceProgress() {
        minPriceProgress.setVisibility(View.GONE);
        maxPriceProgress.setVisibility(View.GONE);
    }

    private void showPriceProgress() {
        minPriceProgress.setVisibility(View.VISIBLE);
        maxPriceProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnResult(SearchParameters searchParameters) {
        // The parameters go back under "search_parameters" with RESULT_OK and the screen finishes.
        // This key differs from IntentBuilder's input key "search_params", so callers must read
        // this one.
        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle();
        resultBundle.putParcelable("search_parameters", searchParameters);
        resultIntent.putExtras(resultBundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onMetaCriticChanged(Integer metaCriticValue) {
        AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.FILTERS_METASCORE_CHANGED, new Pair<>("value", metaCriticValue));
        highlightMetaCritic(metaCriticValue);
    }

    @Override
    public void showPlatformsLoading() {
        platformsListProgress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's space reserved while the spinner shows.
        platformsList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPlatforms(List<Platform> platforms, Integer selectedPlatformId) {
        platformsList.setVisibility(View.VISIBLE);
        platformsListProgress.setVisibility(View.GONE);
        platformsAdapter.setItems(platforms);
        // The scroll to the selected item is deferred so the list has a width and laid-out
        // children after setItems; mapping a possibly null id to a position is left to the
        // adapter.
        scrollToPositionDelayed(platformsList, platformsAdapter, selectedPlatformId);
    }

    @Override
    public void showRegionsLoading() {
        regionsListProgress.setVisibility(View.VISIBLE);
        regionsList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRegions(List<Region> regions, Integer selectedRegionId) {
        regionsList.setVisibility(View.VISIBLE);
        regionsListProgress.setVisibility(View.GONE);
        regionsAdapter.setItems(regions);
        scrollToPositionDelayed(regionsList, regionsAdapter, selectedRegionId);
    }

    private void setupPlatformsList() {
        platformsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        platformsAdapter = new PlatformSelectorAdapter();
        platformsList.setAdapter(platformsAdapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(platformsList);
        platformsList.addOnScrollListener(new PlatformScrollListener(this, snapHelper));
    }

    private void scrollToPositionDelayed(RecyclerView list, BaseCyclicSelectorAdapter adapter, Integer expectedId) {
        // The task is posted on the main looper so it runs after the current pass. After jumping
        // to the item, the one-pixel smoothScrollBy causes a scroll-state change: the snap helper
        // settles on the item and the scroll listener reports it with selected true.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int position = adapter.getPositionForId(expectedId);
            scrollToCenter(list, adapter, position);
            list.smoothScrollBy(1, 1);
        }, 1);
    }

    private void scrollToCenter(RecyclerView list, BaseCyclicSelectorAdapter adapter, int position) {
        // Centres the item: half the list width minus half the item width. With a list 1080 px
        // wide and an item 200 px wide, the item's left edge lands at 540 − 100 = 440 px.
        int offset = list.getWidth() / 2 - adapter.measureItemWidth(this, position) / 2;
        // The cast holds because every list here is given a LinearLayoutManager in its setup
        // method.
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Builds the intent that opens this screen. The query is always stored under KEY_SEARCH_QUERY,
     * while parameters are stored only when withParameters gets a non-null value, so a null leaves
     * the key absent.
     */
    public static class IntentBuilder {

        public static final String KEY_SEARCH_QUERY = "search_query";
        public static final String KEY_SEARCH_PARAMS = "search_params";

        private final Bundle extras;
        private final Context context;

        public IntentBuilder(Context context, String query) {
            this.context = context;
            this.extras = new Bundle();
            extras.putString(KEY_SEARCH_QUERY, query);
        }

        public Intent build() {
            Intent intent = new Intent(context, SearchFilterActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        public IntentBuilder withParameters(SearchParameters searchParameters) {
            if (searchParameters != null) {
                extras.putParcelable(KEY_SEARCH_PARAMS, searchParameters);
            }
            return this;
        }
    }
}
