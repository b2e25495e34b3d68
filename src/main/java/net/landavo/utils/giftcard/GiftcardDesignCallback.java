/*
 * Callback-style contract for loading one gift-card design by integer id, with a listener that
 * receives either the design or an error message and kind.
 */
package net.landavo.utils.giftcard;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.GiftcardDesign;

public interface GiftcardDesignCallback {
    void loadCategory(int giftcardDesignId, GiftcardDesignListener listener);

    interface GiftcardDesignListener {
        void onDesign(GiftcardDesign design);

        void onError(String error, ErrorType errorType);
    }
}
