/*
 * Contract for loading one region by id and reporting either the region or an error through
 * Callback.
 */
package net.landavo.utils.regions;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;

public interface RegionLoader {

    void loadCategory(int regionId, Callback categoryCallback);

    interface Callback {

        void onRegionLoaded(Region region);

        void onError(String cause, ErrorType errorType);
    }

}
