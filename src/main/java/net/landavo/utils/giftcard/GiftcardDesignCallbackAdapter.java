/*
 * Adapts the generic item callback used by the repository's fetch to the design-specific listener,
 * so loadCategory can reuse fetch and its cache check.
 */
package net.landavo.utils.giftcard;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.utils.loaders.ItemListener;

class GiftcardDesignCallbackAdapter implements ItemListener.ItemCallback<GiftcardDesign> {

    final GiftcardDesignRepository repository;
    final GiftcardDesignCallback.GiftcardDesignListener listener;

    GiftcardDesignCallbackAdapter(GiftcardDesignRepository repository, GiftcardDesignCallback.GiftcardDesignListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onError(String error, ErrorType errorKind) {
        // The listener is called without a null check, so this adapter needs a non-null listener.
        listener.onError(error, errorKind);
    }

    @Override
    public void onSuccess(GiftcardDesign item) {
        listener.onDesign(item);
    }
}
