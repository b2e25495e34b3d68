/*
 * Adapts an item callback to RegionLoader.Callback, turning onSuccess into onRegionLoaded and
 * forwarding errors unchanged. The wrapped callback must not be null, as it is called without a
 * check.
 */
package net.landavo.utils.regions;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;
import net.landavo.utils.loaders.ItemListener;

class RegionListenerAdapter implements ItemListener.ItemCallback<Region> {

    final RegionRepository repository;
    final RegionLoader.Callback callback;

    RegionListenerAdapter(RegionRepository repository, RegionLoader.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(String error, ErrorType errorType) {
        callback.onError(error, errorType);
    }

    @Override
    public void onSuccess(Region result) {
        callback.onRegionLoaded(result);
    }

}
