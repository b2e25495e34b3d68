/*
 * Lets the user edit the session's advanced search filters and rerun the current search with them.
 * setupViews reads the session and its advanced search once, fills every widget from the stored
 * values, and then attaches listeners that write each change back at once. Nothing is gathered
 * when the user submits. The floating menu button only calls search(), which reads the session's
 * filter type to choose between the phrase search and the genre or category search. Because
 * session and filters are set in setupViews, that method has to run before any listener or the
 * button fires.
 */
package net.landavo.view.main.advancedsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.json.JsonSearchParameters;
import net.landavo.session.AdvancedSearch;
import net.landavo.session.UserSession;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.ViewUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.components.rangebar.RangeBar;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.search.SearchCategory;

/**
 * Advanced search filters: the price range, the lowest Metacritic score, the platform, the region
 * and four kinds of games to keep or hide. Each choice goes straight into the session's advanced
 * search; the floating menu's button runs the current search again with them.
 */
public class AdvancedSearchFilterSettingsViewFragment extends BaseFragment {

    /**
     * The top of the price range, in euros.
     */
    private static final float MAX_PRICE = 200;
    /**
     * The lowest scores to pick from; 0 is any score.
     */
    private static final int[] METASCORES = {0, 50, 60, 70, 80, 90};

    /**
     * ButterKnife.bind in onCreateView fills these views, so setupViews, which reads all of them,
     * needs the layout bound first.
     */
    @BindView(R.id.advanced_search_filter_metascore)
    Spinner metacriticSpinner;
    @BindView(R.id.advanced_search_filter_platforms)
    Spinner platformsSpinner;
    @BindView(R.id.advanced_search_filter_regions)
    Spinner regionsSpinner;
    @BindView(R.id.advanced_search_filter_metascore_label)
    TextView metacriticLabel;
    @BindView(R.id.advanced_search_filter_platforms_label)
    TextView platformsLabel;
    @BindView(R.id.advanced_search_filter_regions_label)
    TextView regionsLabel;
    @BindView(R.id.advanced_search_filter_filter_by_text)
    TextView filterBy;
    @BindView(R.id.advanced_search_filter_price_range_text)
    TextView priceRange;
    @BindView(R.id.advanced_search_filter_preorder_text)
    TextView preorderText;
    @BindView(R.id.advanced_search_filter_dlc_text)
    TextView dlcText;
    @BindView(R.id.advanced_search_filter_new_text)
    TextView newText;
    @BindView(R.id.advanced_search_filter_hideoutofstock_text)
    TextView hideoutofstockText;
    @BindView(R.id.advanced_search_filter_hideoutofstock_checkbox)
    CheckBox hideOutOfStockCheckbox;
    @BindView(R.id.advanced_search_filter_preorder_checkbox)
    CheckBox preorderCheckbox;
    @BindView(R.id.advanced_search_filter_dlc_checkbox)
    CheckBox dlcCheckbox;
    @BindView(R.id.advanced_search_filter_new_checkbox)
    CheckBox newCheckbox;
    /**
     * A price range bar whose pins reach up to MAX_PRICE; its pin indexes are what get stored as
     * prices.
     */
    @BindView(R.id.advanced_search_filter_rangebar_material)
    RangeBar rangeSeekBar;

    /**
     * Set in setupViews and read later by search(); null before that.
     */
    private UserSession session;
    /**
     * Every listener below writes through this reference, so a choice is kept the moment it is
     * made.
     */
    private AdvancedSearch filters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.advanced_search_filter, container, false);
        // Binds the annotated fields to views in rootView; before this call they are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setupViews() {
        session = LandavoApplication.getInstance().getSession();
        // The widgets are filled from this object, so they show the filters as they were last
        // left.
        filters = session.getAdvancedSearch();

        filterBy.setText(getString(R.string.search_filters));
        metacriticLabel.setText(getString(R.string.search_filter_metacritic));
        platformsLabel.setText(getString(R.string.search_filter_platform));
        regionsLabel.setText(getString(R.string.search_filter_region));
        hideoutofstockText.setText(getString(R.string.advanced_search_hide_out_of_stock));
        preorderText.setText(getString(R.string.advanced_search_preorder));
        dlcText.setText(getString(R.string.advanced_search_dlc));
        newText.setText(getString(R.string.advanced_search_new));

        // The price range and the score spinner need filters, so they are set up only after it is
        // read.
        setupPriceRange();
        setupMetascores();

        // With no search parameters, each spinner below offers only its "all" entry, whose id is
        // 0.
        JsonSearchParameters parameters = session.getSearchParameters();
        // Kept in step with the spinner's labels, so position i in the spinner picks
        // platformIds.get(i); it is final because the listener reads it.
        final List<Integer> platformIds = new ArrayList<>();
        List<String> platforms = options(getString(R.string.search_filter_all_platforms),
                parameters != null ? parameters.getPlatforms() : null, platformIds);
        // The stored platform is found by its id, for example 0 matches index 0, the "all
        // platforms" entry.
        ViewUtils.fillSpinner(platformsSpinner, platforms, platformIds.indexOf(filters.getPlatform()), new Selection() {
            @Override
            void onSelected(int position) {
                // Stores the id and not the label; 0 means every platform.
                filters.setPlatform(platformIds.get(position));
            }
        });

        // Built the same way as the platform ids, with 0 for "all regions" at position 0.
        final List<Integer> regionIds = new ArrayList<>();
        List<String> regions = options(getString(R.string.search_filter_all_regions),
                parameters != null ? parameters.getRegions() : null, regionIds);
        ViewUtils.fillSpinner(regionsSpinner, regions, regionIds.indexOf(filters.getRegion()), new Selection() {
            @Override
            void onSelected(int position) {
                filters.setRegion(regionIds.get(position));
            }
        });

        // The boxes are checked before the listener is attached, so restoring the stored values
        // does not write them back.
        hideOutOfStockCheckbox.setChecked(filters.getHideOutOfStock());
        preorderCheckbox.setChecked(filters.getPreorder());
        dlcCheckbox.setChecked(filters.getDlc());
        newCheckbox.setChecked(filters.getNew());
        // One listener serves all four boxes and tells them apart by identity. Any box that is not
        // one of the first three is treated as newCheckbox.
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == hideOutOfStockCheckbox) {
                    filters.setHideOutOfStock(isChecked);
                } else if (buttonView == preorderCheckbox) {
                    filters.setPreorder(isChecked);
                } else if (buttonView == dlcCheckbox) {
                    filters.setDlc(isChecked);
                } else {
                    filters.setNew(isChecked);
                }
            }
        };
        hideOutOfStockCheckbox.setOnCheckedChangeListener(checkListener);
        preorderCheckbox.setOnCheckedChangeListener(checkListener);
        dlcCheckbox.setOnCheckedChangeListener(checkListener);
        newCheckbox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * A range of 0 to 0 is the whole range, as a new advanced search has it.
     */
    private void setupPriceRange() {
        // A stored top of 0 or less counts as no limit, so a new search's 0 to 0 shows as 0 to
        // 200.
        float max = filters.getMaxRange() > 0 ? filters.getMaxRange() : MAX_PRICE;
        showPriceRange(filters.getMinRange(), max);
        // The bar always spans up to MAX_PRICE, whatever range is stored.
        rangeSeekBar.setTickEnd(MAX_PRICE);
        rangeSeekBar.setRangePinsByValue(filters.getMinRange(), max);
        rangeSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Both ends are written on every move, and the pin indexes are used as the prices.
                filters.setMinRange(leftPinIndex);
                filters.setMaxRange(rightPinIndex);
                showPriceRange(leftPinIndex, rightPinIndex);
            }
        });
    }

    private void showPriceRange(float min, float max) {
        // Both ends go through PriceFormatter and into the price range string.
        priceRange.setText(getString(R.string.advanced_search_price_range, PriceFormatter.format(min), PriceFormatter.format(max)));
    }

    private void setupMetascores() {
        List<String> scores = new ArrayList<>();
        // Stays 0 ("any") when the stored score is not in METASCORES. A stored 70 selects index 3.
        int selected = 0;
        for (int i = 0; i < METASCORES.length; i++) {
            // The score 0 is labelled "any"; every other score goes into the "min" string.
            scores.add(METASCORES[i] == 0 ? getString(R.string.advanced_search_metascore_any)
                    : getString(R.string.advanced_search_metascore_min, METASCORES[i]));
            if (METASCORES[i] == filters.getMetascore()) {
                selected = i;
            }
        }
        ViewUtils.fillSpinner(metacriticSpinner, scores, selected, new Selection() {
            @Override
            void onSelected(int position) {
                // The position maps back to the score through the same array, so the labels and
                // METASCORES stay in the same order.
                filters.setMetascore(METASCORES[position]);
            }
        });
    }

    /**
     * The labels of a spinner: "all" first, for the id 0, then the search parameters' names; the
     * ids go into ids in the same order.
     */
    private static List<String> options(String all, Map<Integer, String> names, List<Integer> ids) {
        // Takes names {3: "PC", 5: "PS4"} to labels ["all", "PC", "PS4"] and ids [0, 3, 5]; the
        // order after "all" follows the map's iteration order.
        List<String> labels = new ArrayList<>();
        labels.add(all);
        ids.add(0);
        // With null names only the "all" entry and id 0 are added.
        if (names != null) {
            for (Map.Entry<Integer, String> name : names.entrySet()) {
                ids.add(name.getKey());
                labels.add(name.getValue());
            }
        }
        return labels;
    }

    /**
     * Runs the current search again with the filters: the search by phrase, or the genre's or the
     * category's search.
     */
    private void search() {
        // An empty filter type means the last search was by phrase, so the stored query is run
        // again under the title category.
        if (session.getFilterType().equals("")) {
            MainNavigator.getInstance().openSearch(SearchCategory.title, session.getSearchQuery(), true);
        } else {
            // A "genre" filter sends the genre id; any other filter type sends the category id,
            // turned into a string.
            String filterValue = session.getFilterType().equals("genre") ? "" + session.getGenreId() : "" + session.getCategoryId();
            // The search starts again from page 1.
            MainNavigator.getInstance().openFilteredSearch("", session.getFilterType(), filterValue, 1, true);
        }
    }

    @Override
    protected void setupFloatingMenu(FloatingActionMenu menu) {
        // Shows the menu and lets a touch outside close it; its only button submits the filters.
        menu.showMenu(true);
        menu.setClosedOnTouchOutside(true);
        menu.addMenuButton(new FabMenuItemBuilder(getActivity(), menu)
                .setLabel(getString(R.string.search_filter_submit))
                .setIcon(R.drawable.advanced_search_filter_white)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search();
                    }
                })
                .build());
    }

    @Override
    public String getTitle() {
        return getString(R.string.search_filters);
    }

    @Override
    public String getPageName() {
        // A fixed English page name, not taken from the string resources.
        return "Filter search results";
    }

    @Override
    public List<Integer> getActionIds() {
        // The only action offered here is home.
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.action_home);
        return ids;
    }

    /**
     * A spinner's choice by its position.
     */
    private abstract static class Selection implements AdapterView.OnItemSelectedListener {

        /**
         * Receives the selected position, which the callers map to an id or a score through lists
         * in the same order.
         */
        abstract void onSelected(int position);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // A spinner with items always has one selected; the choice stays as it was.
        }
    }
}
