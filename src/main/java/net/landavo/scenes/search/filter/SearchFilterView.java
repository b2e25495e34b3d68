/*
 * Calls the filter presenter makes on its screen: show lists with their loading and error states,
 * drive the price sliders and their labels, highlight the MetaCritic range, log analytics and hand
 * back the final SearchParameters. Each error callback carries a RetryRequest; the platform and
 * region handlers show a toast instead when it is null.
 */
package net.landavo.scenes.search.filter;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.search.filter.genre.FilterType;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.offline.RetryRequest;

public interface SearchFilterView {

    void returnResult(SearchParameters parameters);

    /**
     * selectedPlatformId may be null; the screen scrolls its carousel to whatever position the
     * adapter maps that id to.
     */
    void showPlatforms(List<Platform> platforms, Integer selectedPlatformId);

    void showRegions (List<Region> regions, Integer selectedRegionId);

    /**
     * Meant for user changes: it logs an analytics event and redraws the highlight, while
     * restoreMetaCritic and selectMetaCritic only redraw it. Null clears the highlight.
     */
    void onMetaCriticChanged(Integer metaCriticId);

    void restoreMetaCritic(Integer metaCriticId);

    void showTypes(List<FilterType> types);

    void selectMetaCritic(Integer metaCriticId);

    /**
     * Puts both sliders on a 0 to maxPrice scale; null progress falls back to 0 for the minimum
     * and maxPrice for the maximum.
     */
    void initPriceSliders(Double originalMinPrice, int maxPrice,
                          Integer minPriceProgress, Integer maxPriceProgress);

    void setMinPriceProgress(int progress);

    void setMaxPriceProgress(int progress);

    void hidePriceSliders();

    void showPriceSliders();

    void showPriceLoading();

    /**
     * absolutePrice feeds analytics, while formattedPrice is the text shown.
     */
    void showMinPrice(float absolutePrice, CharSequence formattedPrice);

    void showMaxPrice(float absolutePrice, CharSequence formattedPrice);

    void showRegionsLoading();

    void showPlatformsLoading();

    void resetFilters();

    /**
     * Localised label, read from string resources, for the entry placed in front of the platform
     * list.
     */
    String getAllPlatformsLabel();

    void onPlatformsError(String error, ErrorType errorType, RetryRequest retryRequest);

    void onRegionsError(String error, ErrorType errorType, RetryRequest retryRequest);

    void onTypesError(String error, ErrorType errorType, RetryRequest retryRequest);

    void trackGenre(int genreLabel);

    String getAllRegionsLabel();
}
