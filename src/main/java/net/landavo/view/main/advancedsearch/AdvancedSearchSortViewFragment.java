/*
 * Shows the list of search sort options and applies the one the user taps. onInitialize takes the
 * shared UserSession and its SearchSortSettings. onCreateView wraps a layout chosen by orientation
 * in a FrameLayout, and a configuration change reinflates that layout and reloads it. loadContent
 * sets texts, typefaces and click listeners, then marks the stored sort. A tap calls applySort,
 * which moves the tick image, writes field and direction back to the sort settings, and asks
 * MainNavigator to rerun the search with either the session's title query or its genre or category
 * filter.
 */
package net.landavo.view.main.advancedsearch;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.session.SearchSortSettings;
import net.landavo.session.UserSession;
import net.landavo.utils.HtmlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.search.SearchCategory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Advanced search sort fragment.
 */
public class AdvancedSearchSortViewFragment extends BaseFragment {
    static final Logger LOG = LoggerFactory.getLogger(AdvancedSearchSortViewFragment.class);

    /**
     * Bound by ButterKnife from the current layout. Both orientation layouts must contain every id
     * below, or binding throws.
     */
    @BindView(R.id.advanced_search_sort_bestsellers_header)
    TextView sortBestsellersHeader;
    @BindView(R.id.advanced_search_sort_bestsellers_ascending_text)
    TextView sortBestsellersAscendingText;
    @BindView(R.id.advanced_search_sort_name_header)
    TextView sortNameHeader;
    @BindView(R.id.advanced_search_sort_name_ascending_text)
    TextView sortNameAscendingText;
    @BindView(R.id.advanced_search_sort_name_descending_text)
    TextView sortNameDescendingText;
    @BindView(R.id.advanced_search_sort_gamerating_header)
    TextView sortGameRatingHeader;
    @BindView(R.id.advanced_search_sort_gamerating_ascending_text)
    TextView sortGameRatingAscendingText;
    @BindView(R.id.advanced_search_sort_gamerating_descending_text)
    TextView sortGameRatingDescendingText;
    @BindView(R.id.advanced_search_sort_price_header)
    TextView sortPriceHeader;
    @BindView(R.id.advanced_search_sort_price_ascending_text)
    TextView sortPriceAscendingText;
    @BindView(R.id.advanced_search_sort_price_descending_text)
    TextView sortPriceDescendingText;

    /**
     * Tick marks. After applySort at most one is shown, and none is shown when a known field comes
     * with a direction other than asc or desc.
     */
    @BindView(R.id.advanced_search_sort_bestsellers_ascending_image)
    ImageView sortBestsellersAscendingImage;
    @BindView(R.id.advanced_search_sort_name_ascending_image)
    ImageView sortNameAscendingImage;
    @BindView(R.id.advanced_search_sort_name_descending_image)
    ImageView sortNameDescendingImage;
    @BindView(R.id.advanced_search_sort_gamerating_ascending_image)
    ImageView sortGameRatingAscendingImage;
    @BindView(R.id.advanced_search_sort_gamerating_descending_image)
    ImageView sortGameRatingDescendingImage;
    @BindView(R.id.advanced_search_sort_price_ascending_image)
    ImageView sortPriceAscendingImage;
    @BindView(R.id.advanced_search_sort_price_descending_image)
    ImageView sortPriceDescendingImage;

    /**
     * Shared session from the application instance. It supplies the sort settings, filter type,
     * search query and genre or category ids.
     */
    private UserSession session;
    /**
     * The last field name applySort accepted. It starts empty and changes only for the four known
     * names, and it, not the argument, is what gets saved.
     */
    private String sortField = "";
    /**
     * This field and sortSettings are set in onInitialize and dereferenced by loadContent and
     * applySort, so onInitialize must run first.
     */
    private LoadingDialog loadingIndicator;
    private SearchSortSettings sortSettings;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //this method will have to manually redraw views
        ViewGroup container;
        // When there is no view yet, or it is already gone, getView is null and nothing is
        // redrawn.
        if (getView() != null) {
            // The root view is the FrameLayout built in onCreateView, so it is reused as the
            // container to refill.
            container = ((ViewGroup) getView());
            reinflateLayout(LayoutInflater.from(getActivity()), container, true);
        }
    }

    /**
     * Swaps in the layout for the current orientation and rebinds the view fields to it. When
     * reload is true, it reruns loadContent, because the fresh views carry none of the texts,
     * typefaces or listeners set earlier.
     */
    private void reinflateLayout(LayoutInflater inflater, ViewGroup container, boolean reload) {
        int layoutId;
        // Without clearing, the new layout would be added beside the old one in the same
        // container.
        container.removeAllViewsInLayout();
        layoutId = layoutForOrientation(getScreenOrientation());
        // Because a root is given, inflate attaches the layout to container and returns container
        // itself, so binding searches the whole new tree.
        View contentView = inflater.inflate(layoutId, container);

        ButterKnife.bind(this, contentView);
        if (reload) {
            loadContent();
        }
    }

    /**
     * Landscape picks the _land layout; portrait and any other value fall to the default layout.
     */
    private int layoutForOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return R.layout.advanced_search_sort_land;
            default:
                return R.layout.advanced_search_sort;
        }
    }

    @Override
    protected void onInitialize(Bundle bundle) {
        loadingIndicator = new LoadingDialog(getActivity());
        session = LandavoApplication.getInstance().getUserSession();
        sortSettings = session.getSortSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //inflate layout
        FrameLayout rootView = new FrameLayout(getActivity());
        // reload is false here: the views are bound but are only filled when loadContent runs.
        reinflateLayout(inflater, rootView, false);
        return rootView;
    }

    @Override
    protected void loadContent() {
        // The dialog is dismissed on the same call, since setupSortViews does no background work.
        loadingIndicator.show();
        setupSortViews();
        loadingIndicator.dismiss();
    }

    /**
     * Texts are set before listeners. The stored sort is marked last with search false, so opening
     * the screen shows the tick without saving or rerunning the search.
     */
    private void setupSortViews() {
        sortBestsellersHeader.setText(getString(R.string.sort_by_bestsellers));
        sortBestsellersHeader.setTypeface(LandavoApplication.getDefaultTypeface());

        sortBestsellersAscendingText.setText(getString(R.string.bestselling_games_first));
        sortBestsellersAscendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        // Headers go through HtmlUtils.fromHtml, so their string resources may carry markup; the
        // option texts are set as plain strings.
        sortNameHeader.setText(HtmlUtils.fromHtml(getString(R.string.sort_by_name)));
        sortNameHeader.setTypeface(LandavoApplication.getDefaultTypeface());

        sortNameAscendingText.setText(getString(R.string.from_a_to_z));
        sortNameAscendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        sortNameDescendingText.setText(getString(R.string.from_z_to_a));
        sortNameDescendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        sortGameRatingHeader.setText(HtmlUtils.fromHtml(getString(R.string.sort_by_game_rating)));
        sortGameRatingHeader.setTypeface(LandavoApplication.getDefaultTypeface());

        sortGameRatingAscendingText.setText(getString(R.string.best_rated_games_first));
        sortGameRatingAscendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        sortGameRatingDescendingText.setText(getString(R.string.worst_rated_games_first));
        sortGameRatingDescendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        sortPriceHeader.setText(HtmlUtils.fromHtml(getString(R.string.sort_by_price)));
        sortPriceHeader.setTypeface(LandavoApplication.getDefaultTypeface());

        sortPriceAscendingText.setText(getString(R.string.cheapest_games_first));
        sortPriceAscendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        sortPriceDescendingText.setText(getString(R.string.the_most_expensive_games_first));
        sortPriceDescendingText.setTypeface(LandavoApplication.getDefaultTypeface());

        // Each option passes its field and direction with search true; the bestsellers option
        // sends desc.
        sortBestsellersAscendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("bestseller", "desc", true);
            }
        });

        sortNameAscendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("name", "asc", true);
            }
        });
        sortNameDescendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("name", "desc", true);
            }
        });

        // The rating options are inverted: best rated first sends desc and worst rated first sends
        // asc, and applySort maps them back to the matching images.
        sortGameRatingAscendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("metacritic_score", "desc", true);
            }
        });
        sortGameRatingDescendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("metacritic_score", "asc", true);
            }
        });

        sortPriceAscendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("min_price", "asc", true);
            }
        });
        sortPriceDescendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("min_price", "desc", true);
            }
        });


        applySort(this.sortSettings.getSortField(), this.sortSettings.getSortDirection(), false);
    }

    /**
     * Marks the selected sort option and, if requested, stores it and reruns the search.
     *
     * @param sortField
     * @param sortDirection
     * @param search
     */
    public void applySort(String sortField, String sortDirection, boolean search) {
        // All ticks are cleared first, so only the selected option ends up marked.
        sortBestsellersAscendingImage.setImageDrawable(null);
        sortNameAscendingImage.setImageDrawable(null);
        sortNameDescendingImage.setImageDrawable(null);

        sortGameRatingAscendingImage.setImageDrawable(null);
        sortGameRatingDescendingImage.setImageDrawable(null);

        sortPriceAscendingImage.setImageDrawable(null);
        sortPriceDescendingImage.setImageDrawable(null);


        //setting sort based on data from search preferences
        switch (sortField) {
            // Both directions tick the single bestsellers image, because that row has no
            // descending option.
            case "bestseller":
                this.sortField = "bestseller";
                switch (sortDirection) {
                    case "asc":
                        sortBestsellersAscendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                    case "desc":
                        sortBestsellersAscendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                }
                break;
            case "name":
                this.sortField = "name";
                switch (sortDirection) {
                    case "asc":
                        sortNameAscendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                    case "desc":
                        sortNameDescendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                }
                break;
            case "metacritic_score":
                this.sortField = "metacritic_score";
                // the "ascending" option lists best rated games first
                switch (sortDirection) {
                    // Example: metacritic_score with asc ticks the worst-rated-first image, and
                    // with desc it ticks best rated first.
                    case "asc":
                        sortGameRatingDescendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                    case "desc":
                        sortGameRatingAscendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                }
                break;
            case "min_price":
                this.sortField = "min_price";
                switch (sortDirection) {
                    case "asc":
                        sortPriceAscendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                    case "desc":
                        sortPriceDescendingImage.setImageResource(R.drawable.tick_icon);
                        break;
                }
                break;
            // An unrecognised field ticks bestsellers but leaves this.sortField unchanged, so on a
            // first load it stays empty.
            default:
                sortBestsellersAscendingImage.setImageResource(R.drawable.tick_icon);
                break;
        }

        // Only taps reach this branch; the initial call from setupSortViews passes false.
        if (search) {
            // apply sort
            this.sortSettings.setSortDirection(sortDirection);
            // The field saved is this.sortField, which the switch has just set for any of the four
            // known names.
            this.sortSettings.setSortField(this.sortField);

            // An empty filter type means a plain title search on the session's query. Otherwise
            // the genre or category filter is reopened so the sort applies to it.
            if (session.getFilterType().equals("")) {
                MainNavigator.getInstance().openSearch(SearchCategory.title, session.getSearchQuery(), true);
            } else {
                // preserve selected genre/category
                String filterValue = (session.getFilterType().equals("genre")) ? "" + session.getGenreId() : "" + session.getCategoryId();
                MainNavigator.getInstance().openFilteredSearch("", session.getFilterType(), filterValue, 1, true);
            }

        }


    }


    @Override
    public String getPageName() {
        // A fixed English name, unlike the localized title below.
        return "Sort search results";
    }

    @Override
    public String getTitle() {
        return getString(R.string.sort_search_results);
    }

    @Override
    public List<Integer> getActionIds() {
        // A new list on each call, holding only the home action.
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.action_home);
        return ids;
    }


}
