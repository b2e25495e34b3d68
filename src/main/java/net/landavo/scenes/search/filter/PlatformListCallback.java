/*
 * Receives the outcome of loading the platform list and forwards it to the filter presenter's
 * view. On success the view gets the list with the presenter's "all platforms" entry in front,
 * plus the presenter's current platform as the selection. On error it gets the message and a retry
 * action bound to this callback.
 */
package net.landavo.scenes.search.filter;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.utils.loaders.ListLoader;

class PlatformListCallback implements ListLoader.ListCallback<Platform> {

    final SearchFilterPresenterImpl presenter;

    PlatformListCallback(SearchFilterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error, ErrorType errorType) {
        presenter.view.onPlatformsError(error, errorType, new PlatformRetryAction(this));
    }

    @Override
    public void onSuccess(List<Platform> platforms) {
        // The loaded list is copied before inserting, so the list the loader passed in is not
        // modified.
        List<Platform> considerAll = new ArrayList<>(platforms);
        considerAll.add(0, presenter.createAllPlatform());
        presenter.view.showPlatforms(considerAll, presenter.currentPlatform());
    }
}
