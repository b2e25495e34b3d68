/*
 * Turns the generic item callback from the repository's fetch into calls on a platform listener,
 * so loadCategory shares fetch's cache check.
 */
package net.landavo.utils.platform;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.utils.loaders.ItemListener;

class PlatformCallbackAdapter implements  ItemListener.ItemCallback<Platform> {

    final PlatformRepository repository;
    final PlatformCallback.PlatformListener listener;

    PlatformCallbackAdapter(PlatformRepository repository, PlatformCallback.PlatformListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onError(String error, ErrorType errorKind) {
        // There is no null check here, so the wrapped listener must be non-null.
        listener.onError(error, errorKind);
    }

    @Override
    public void onSuccess(Platform item) {
        listener.onPlatform(item);
    }
}
