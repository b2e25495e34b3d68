/*
 * Retry action handed to the view when loading platforms fails; running it calls resetTypes on the
 * presenter held by the owning callback.
 */
package net.landavo.scenes.search.filter;

import net.landavo.utils.offline.RetryRequest;

class PlatformRetryAction extends RetryRequest {

    final PlatformListCallback owner;

    PlatformRetryAction(PlatformListCallback owner) {
        this.owner = owner;
    }

    @Override
    protected void execute() {
        owner.presenter.resetTypes();
    }
}
