/*
 * Loads a category by id, answering from CategoryCache when possible and otherwise requesting it
 * from CatalogService. The response handler then fills the cache.
 */
package net.landavo.utils.loaders.categories;

import net.landavo.R;
import net.landavo.api.service.CatalogService;
import net.landavo.resources.ResourceStrings;
import net.landavo.commonnetwork.models.Category;

public class RemoteCategoryLoader implements CategoryLoader {

    private CatalogService api;

    /**
     * Builds a CatalogService from the versioned API host.
     */
    public RemoteCategoryLoader(ResourceStrings resources) {
        this.api = new CatalogService(resources.getVersionedPath(R.string.api_host));
    }

    /**
     * Runs the other constructor first, which builds a default CatalogService, then replaces that
     * service with the supplied one.
     */
    public RemoteCategoryLoader(ResourceStrings resources, CatalogService api){
        this(resources);
        this.api = api;
    }

    @Override
    public void loadCategory(int id, CategoryCallback listener) {

        // On a cache hit the listener is called at once on the calling thread. On a miss, the
        // result arrives later through CategoryResponseHandler.
        Category category = net.landavo.utils.loaders.categories.CategoryCache.getCategory(id);
        if(category != null){
            listener.onSuccess(category);
        } else {
            api.getCategory(id, new CategoryResponseHandler(this, listener));
        }
    }
}
