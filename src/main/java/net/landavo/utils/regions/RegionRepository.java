/*
 * Loads regions for callers, answering from RegionCache when it can and otherwise requesting them
 * from RegionService. Single lookups go through getRegion, whose response callback adds the region
 * to the cache. The list load goes through load, whose callback stores the full list. loadCategory
 * wraps a RegionLoader.Callback in RegionListenerAdapter and reuses getRegion.
 */
package net.landavo.utils.regions;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.RegionService;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.BaseLoader;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.loaders.ListLoader;

public class RegionRepository extends BaseLoader<RegionService, Region>
        implements ItemListener<Region, Integer>, RegionLoader {

    public RegionRepository(ResourceStrings resources) {
        super(resources);
    }

    @Override
    public void loadCategory(int code, Callback callback) {
        ItemCallback<Region> itemCallback = new RegionListenerAdapter(this, callback);
        getRegion(code, itemCallback);
    }

    public void getRegion(Integer id, ItemCallback<Region> callback) {
        Region cachedRegion = RegionCache.getRegionById(id);
        // On a cache hit, the callback runs before this method returns and no request is made.
        if (cachedRegion != null) {
            callback.onSuccess(cachedRegion);
            return;
        }
        getService().getRegion(id, new RegionCallback(this, callback));
    }

    @Override
    public void load(ListLoader.ListCallback<Region> callback) {
        ArrayList<Region> regions = RegionCache.getRegions();
        if (regions != null) {
            callback.onSuccess(regions);
            return;
        }

        RequestParameters params = new RequestParameters();
        // The list request asks for a limit of 50, and whatever comes back becomes the whole
        // cached list.
        params.setLimit(50d);
        getService().getRegions(params, new RegionListCallback(this, callback));
    }

    @Override
    protected RegionService createService() {
        String regionsHost = resources.getVersionedPath(R.string.api_host);
        return new RegionService(regionsHost);
    }
}
