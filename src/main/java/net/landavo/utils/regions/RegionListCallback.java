/*
 * Handles the response to a region list request. On success it stores the list in RegionCache,
 * marking it loaded so later loads skip the network, then passes it on. Errors pass on only the
 * cause and type. A null callback is allowed and skips the forwarding.
 */
package net.landavo.utils.regions;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Region;
import net.landavo.utils.loaders.ListLoader;

class RegionListCallback implements ResponseListener<List<Region>> {

    final RegionRepository repository;
    final ListLoader.ListCallback callback;

    RegionListCallback(RegionRepository repository, ListLoader.ListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, List<Region> script) {
        RegionCache.setRegions(script);
        if (callback != null) {
            callback.onSuccess(script);
        }
    }

    @Override
    public void onError(String cause, ErrorType errorType, int statusCode) {
        if (callback != null) {
            callback.onError(cause, errorType);
        }
    }
}
