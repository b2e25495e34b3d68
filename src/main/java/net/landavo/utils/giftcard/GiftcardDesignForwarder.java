/*
 * Relays a single-design service response to an item callback. The design is first added to the
 * shared cache, so later fetches for the same id are answered without a request.
 */
package net.landavo.utils.giftcard;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.utils.loaders.ItemListener;

class GiftcardDesignForwarder implements ResponseListener<GiftcardDesign> {

    final GiftcardDesignRepository repository;
    final ItemListener.ItemCallback<GiftcardDesign> listener;

    GiftcardDesignForwarder(GiftcardDesignRepository repository, ItemListener.ItemCallback<GiftcardDesign> listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, GiftcardDesign response) {
        // The design is cached before the listener runs, even when the listener is null; an id
        // already held keeps its earlier copy.
        GiftcardDesignCache.saveDesign(response);

        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {

        // An error caches nothing, so the next fetch for this id goes to the service again.
        if (null != listener) {
            listener.onError(error, errorKind);
        }
    }
}
