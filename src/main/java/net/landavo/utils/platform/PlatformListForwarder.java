/*
 * Relays a platform-list response to a list callback after replacing the cache with it. This marks
 * the cache loaded, so later load calls return the list directly.
 */
package net.landavo.utils.platform;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.utils.loaders.ListLoader;

class PlatformListForwarder implements ResponseListener<List<Platform>> {

    final PlatformRepository repository;
    final ListLoader.ListCallback listener;

    PlatformListForwarder(PlatformRepository repository, ListLoader.ListCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, List<Platform> response) {
        // Replacement discards platforms cached from single lookups, so only this response
        // remains.
        PlatformCache.savePlatforms(response);

        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {

        // On error the cache is left untouched.
        if (null != listener) {
            listener.onError(error, errorKind);
        }
    }
}
