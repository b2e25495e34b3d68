/*
 * Relays the full design-list response to a list callback after replacing the cache contents with
 * it. This marks the cache loaded, so later load calls skip the service.
 */
package net.landavo.utils.giftcard;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.utils.loaders.ListLoader;

class GiftcardDesignListForwarder implements ResponseListener<ArrayList<GiftcardDesign>> {

    final GiftcardDesignRepository repository;
    final ListLoader.ListCallback listener;

    GiftcardDesignListForwarder(GiftcardDesignRepository repository, ListLoader.ListCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, ArrayList<GiftcardDesign> response) {
        // Replacement clears any designs cached from single lookups before copying in this
        // response.
        GiftcardDesignCache.saveDesigns(response);

        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {

        // On error the cache is left as it was, so it stays unloaded if no full list had arrived
        // before.
        if (null != listener) {
            listener.onError(error, errorKind);
        }
    }
}
