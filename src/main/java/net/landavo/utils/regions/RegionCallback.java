/*
 * Handles the response to a single region request. On success it adds the region to RegionCache
 * and passes it on; on error it passes the cause and type on. The status code is dropped in both
 * cases. A null callback is allowed, and then only the caching happens.
 */
package net.landavo.utils.regions;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Region;
import net.landavo.utils.loaders.ItemListener;

class RegionCallback implements ResponseListener<Region> {

    final RegionRepository repository;
    final ItemListener.ItemCallback callback;

    RegionCallback(RegionRepository repository, ItemListener.ItemCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Region script) {
        RegionCache.addRegion(script);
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
