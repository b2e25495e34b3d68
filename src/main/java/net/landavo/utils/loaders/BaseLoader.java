/*
 * Shared base for list loaders. It keeps the ResourceStrings used to build requests and creates
 * the service client on demand.
 */
package net.landavo.utils.loaders;

import net.landavo.api.service.ServiceClient;
import net.landavo.resources.ResourceStrings;

public abstract class BaseLoader<S extends ServiceClient, M> implements ListLoader<M>  {

    protected final ResourceStrings resources;
    protected S service;

    public BaseLoader(ResourceStrings resources){
        this.resources = resources;
    }

    /**
     * Calls createService only when no client is held yet, then reuses that client on later calls
     * from the same loader.
     */
    protected S getService(){
        if(service == null){
            service = createService();
        }
        return service;
    }

    protected abstract S createService();
}
