package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.a.c_2;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Assigns each view field of the activity from the layout by id; each field needs its id in the
 * layout.
 */
public class SearchFilterActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
    /**
     * Keeps the bound activity.
     */
    private SearchFilterActivity target22;

    public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
        super(target, source);
        this.target22 = target;

        target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.platformsListProgress = c_2.c(source, R.id.search_filter_platforms_list_progress, "field 'platformsListProgress'", ProgressBar.class);
        target.platformsList = c_2.c(source, R.id.search_filter_platforms_list, "field 'platformsList'", RecyclerView.class);
        target.priceSlidersWrapper = c_2.a(source, R.id.search_filter_price_wrapper, "field 'priceSlidersWrapper'");
        target.priceProgressBar = c_2.a(source, R.id.pb_search_filter_price, "field 'priceProgressBar'");
        target.minPriceSlider = c_2.c(source, R.id.search_filter_min_price_slider, "field 'minPriceSlider'", SeekBar.class);
        target.minPriceValue = c_2.c(source, R.id.search_filter_min_price_value, "field 'minPriceValue'", TextView.class);
        target.minPriceProgress = c_2.c(source, R.id.search_filter_min_price_progress, "field 'minPriceProgress'", ProgressBar.class);
        target.maxPriceSlider = c_2.c(source, R.id.search_filter_max_price_slider, "field 'maxPriceSlider'", SeekBar.class);
        target.maxPriceValue = c_2.c(source, R.id.search_filter_max_price_value, "field 'maxPriceValue'", TextView.class);
        target.maxPriceProgress = c_2.c(source, R.id.search_filter_max_price_progress, "field 'maxPriceProgress'", ProgressBar.class);
        target.regionsListProgress = c_2.c(source, R.id.search_filter_regions_list_progress, "field 'regionsListProgress'", ProgressBar.class);
        target.regionsList = c_2.c(source, R.id.search_filter_regions_list, "field 'regionsList'", RecyclerView.class);
        target.typesList = c_2.c(source, R.id.search_filter_types_list, "field 'typesList'", RecyclerView.class);
        target.submitButton = c_2.a(source, R.id.search_filters_btn_submit, "field 'submitButton'");
    }
}
