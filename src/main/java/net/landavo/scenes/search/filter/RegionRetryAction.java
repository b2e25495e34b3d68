/*
 * Retry action handed to the view when loading regions fails; running it calls resetRegions on the
 * presenter held by the owning callback.
 */
package net.landavo.scenes.search.filter;

import net.landavo.utils.offline.RetryRequest;

class RegionRetryAction extends RetryRequest {

    final RegionLoadCallback owner;

    RegionRetryAction(RegionLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    protected void execute() {
        owner.presenter.resetRegions();
    }
}
