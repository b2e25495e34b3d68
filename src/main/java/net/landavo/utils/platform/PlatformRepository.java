/*
 * Serves platforms from the shared cache when it can and otherwise asks the platform service. The
 * forwarders store the service's answers before passing them to the caller. One platform is
 * fetched by id, while the list is served from cache only after a full list response has been
 * stored. loadCategory reaches fetch through an adapter for the platform listener.
 */
package net.landavo.utils.platform;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.PlatformService;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.BaseLoader;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.loaders.ListLoader;

public class PlatformRepository extends BaseLoader<PlatformService, Platform> implements PlatformCallback,
        ItemListener<Platform, Integer> {

    /**
     * Page size for the list request, applied only when the list is not cached.
     */
    private final static int PAGINATION_LIMIT = 50;

    public PlatformRepository(ResourceStrings resources) {
        super(resources);
    }

    @Override
    protected PlatformService createService() {
        String apiHost = resources.getVersionedPath(R.string.api_host);
        return new PlatformService(apiHost);
    }

    @Override
    public void loadCategory(int platformId, PlatformListener listener) {
        fetch(platformId, new PlatformCallbackAdapter(this, listener));
    }

    public void fetch(final Integer platformId, ItemCallback<Platform> listener) {
        // A null id always misses, because the cache returns null for it, and the null id is then
        // passed on to the service.
        final Platform platform = PlatformCache.getPlatform(platformId);

        if (platform != null) {
            // A hit calls the listener before fetch returns; only a miss makes a request.
            listener.onSuccess(platform);
        } else {
            ResponseListener<Platform> forwarder = new PlatformForwarder(this, listener);
            getService().getPlatform(platformId, forwarder);
        }
    }

    @Override
    public void load(ListLoader.ListCallback<Platform> listener) {
        // Null until a full list has been saved; platforms from single lookups alone do not make
        // it non-null.
        final ArrayList<Platform> platforms = PlatformCache.getPlatforms();

        if (platforms != null) {
            listener.onSuccess(platforms);
        } else {
            RequestParameters requestParameters = new RequestParameters();
            // Only this one request is made, and no further pages are fetched here.
            requestParameters.setLimit(PAGINATION_LIMIT);

            ResponseListener<List<Platform>> forwarder = new PlatformListForwarder(this, listener);

            getService().getPlatforms(requestParameters, forwarder);
        }
    }
}
