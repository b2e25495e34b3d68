/*
 * Connects SearchFilterActivity's view fields to the views in its layout. The constructor lets the
 * base binding run first, then looks up each required view by id in source and assigns it to the
 * matching field. unbind clears the same fields and then calls the base unbind. The binding keeps
 * its target only between these two calls.
 */
package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

public class SearchFilterActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private SearchFilterActivity target;

    public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required: it throws if the id is absent from source, and the AsType
        // variants also throw if the view has another type. The quoted field name is used in that
        // error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.platformsListProgress = Utils.findRequiredViewAsType(source, R.id.search_filter_platforms_list_progress, "field 'platformsListProgress'", ProgressBar.class);
        target.platformsList = Utils.findRequiredViewAsType(source, R.id.search_filter_platforms_list, "field 'platformsList'", RecyclerView.class);
        // priceSlidersWrapper, priceProgressBar and submitButton are plain View fields, so only
        // their presence is checked.
        target.priceSlidersWrapper = Utils.findRequiredView(source, R.id.search_filter_price_wrapper, "field 'priceSlidersWrapper'");
        target.priceProgressBar = Utils.findRequiredView(source, R.id.pb_search_filter_price, "field 'priceProgressBar'");
        target.minPriceSlider = Utils.findRequiredViewAsType(source, R.id.search_filter_min_price_slider, "field 'minPriceSlider'", SeekBar.class);
        target.minPriceValue = Utils.findRequiredViewAsType(source, R.id.search_filter_min_price_value, "field 'minPriceValue'", TextView.class);
        target.minPriceProgress = Utils.findRequiredViewAsType(source, R.id.search_filter_min_price_progress, "field 'minPriceProgress'", ProgressBar.class);
        target.maxPriceSlider = Utils.findRequiredViewAsType(source, R.id.search_filter_max_price_slider, "field 'maxPriceSlider'", SeekBar.class);
        target.maxPriceValue = Utils.findRequiredViewAsType(source, R.id.search_filter_max_price_value, "field 'maxPriceValue'", TextView.class);
        target.maxPriceProgress = Utils.findRequiredViewAsType(source, R.id.search_filter_max_price_progress, "field 'maxPriceProgress'", ProgressBar.class);
        target.regionsListProgress = Utils.findRequiredViewAsType(source, R.id.search_filter_regions_list_progress, "field 'regionsListProgress'", ProgressBar.class);
        target.regionsList = Utils.findRequiredViewAsType(source, R.id.search_filter_regions_list, "field 'regionsList'", RecyclerView.class);
        target.typesList = Utils.findRequiredViewAsType(source, R.id.search_filter_types_list, "field 'typesList'", RecyclerView.class);
        target.submitButton = Utils.findRequiredView(source, R.id.search_filters_btn_submit, "field 'submitButton'");
    }

    @Override
    public void unbind() {
        SearchFilterActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; code that touches them
        // after unbind meets null.
        target.toolbar = null;
        target.platformsListProgress = null;
        target.platformsList = null;
        target.priceSlidersWrapper = null;
        target.priceProgressBar = null;
        target.minPriceSlider = null;
        target.minPriceValue = null;
        target.minPriceProgress = null;
        target.maxPriceSlider = null;
        target.maxPriceValue = null;
        target.maxPriceProgress = null;
        target.regionsListProgress = null;
        target.regionsList = null;
        target.typesList = null;
        target.submitButton = null;

        // The base binding is released last, the reverse of the constructor, where it is set up
        // first.
        super.unbind();
    }
}
