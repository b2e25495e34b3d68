/*
 * Contract for loading one platform by integer id, with a listener that gets either the platform
 * or an error message and kind.
 */
package net.landavo.utils.platform;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Platform;

public interface PlatformCallback {
    void loadCategory(int platformId, PlatformListener listener);

    interface PlatformListener {
        void onPlatform(Platform platform);

        void onError(String error, ErrorType errorType);
    }
}
