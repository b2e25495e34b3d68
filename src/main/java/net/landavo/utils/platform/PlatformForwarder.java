/*
 * Relays a single-platform service response to an item callback. The platform is stored in the
 * shared cache first, so later fetches for its id need no request.
 */
package net.landavo.utils.platform;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.utils.loaders.ItemListener;

class PlatformForwarder implements ResponseListener<Platform> {

    final PlatformRepository repository;
    final ItemListener.ItemCallback<Platform> listener;

    PlatformForwarder(PlatformRepository repository, ItemListener.ItemCallback<Platform> listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Platform response) {
        // The platform is stored even when the listener is null; a platform whose id is already
        // held is not replaced.
        PlatformCache.savePlatform(response);
        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {
        // An error stores nothing in the cache, and the status code is dropped.
        if (null == listener) {
            return;
        } else {
            listener.onError(error, errorKind);
        }
    }
}
