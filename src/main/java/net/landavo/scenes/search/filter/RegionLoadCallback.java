/*
 * Shows the loaded region list with an extra "all regions" entry first and the presenter's current
 * region preselected; on failure it reports the error with a retry action built around this same
 * callback.
 */
package net.landavo.scenes.search.filter;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;
import net.landavo.utils.loaders.ListLoader;

class RegionLoadCallback implements ListLoader.ListCallback<Region>{

    final SearchFilterPresenterImpl presenter;

    RegionLoadCallback(SearchFilterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error, ErrorType errorType) {
        presenter.view.onRegionsError(error, errorType, new RegionRetryAction(this));
    }

    @Override
    public void onSuccess(List<Region> regions) {
        List<Region> result = new ArrayList<>(regions);
        // The new list is filled from the loader's list, so the entry is added only here; its id
        // is the one selectRegion turns into no region filter.
        result.add(0, presenter.createAllRegion());
        presenter.view.showRegions(result, presenter.currentRegion());
    }

}
