/*
 * Serves gift-card designs from the shared cache when possible and otherwise asks the gift-card
 * service. The forwarders store the service's answers in the cache before passing them on. A
 * single design is looked up by id, while the full list is served from cache only once a full list
 * response has been stored. loadCategory is a second entry point to fetch that adapts the
 * design-specific listener.
 */
package net.landavo.utils.giftcard;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.GiftcardService;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.BaseLoader;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.loaders.ListLoader;

public class GiftcardDesignRepository extends BaseLoader<GiftcardService, GiftcardDesign> implements GiftcardDesignCallback,
        ItemListener<GiftcardDesign, Integer> {

    public GiftcardDesignRepository(ResourceStrings resources) {
        super(resources);
    }

    /**
     * Runs the one-argument constructor, then sets the inherited service field to the given
     * instance.
     */
    public GiftcardDesignRepository(ResourceStrings resources, GiftcardService service) {
        this(resources);
        this.service = service;
    }

    @Override
    protected GiftcardService createService() {
        // Unlike the other repositories, the base URL here is api_host with a v2 suffix rather
        // than the versioned path.
        String v2Url = resources.getSuffixedPath(R.string.api_host, "v2");
        return new GiftcardService(v2Url, null);
    }

    @Override
    public void loadCategory(final int giftcardDesignId, GiftcardDesignListener listener) {
        fetch(giftcardDesignId, new GiftcardDesignCallbackAdapter(this, listener));
    }

    public void fetch(final Integer giftcardDesignId, ItemCallback<GiftcardDesign> listener) {
        // A cache hit calls the listener at once, before fetch returns; only a miss makes a
        // request.
        GiftcardDesign design = GiftcardDesignCache.getDesign(giftcardDesignId);

        if (design != null) {
            listener.onSuccess(design);
        } else {
            ResponseListener<GiftcardDesign> forwarder = new GiftcardDesignForwarder(this, listener);

            getService().getGiftcardDesign(giftcardDesignId, forwarder);
        }
    }

    @Override
    public void load(ListLoader.ListCallback<GiftcardDesign> listener) {

        // Null means no full list has been stored yet; designs cached from single lookups alone do
        // not count.
        final ArrayList<GiftcardDesign> designs = GiftcardDesignCache.getDesigns();

        if (designs != null) {
            // The cached list itself is handed over, not a copy.
            listener.onSuccess(designs);
        } else {
            ResponseListener<ArrayList<GiftcardDesign>> forwarder = new GiftcardDesignListForwarder(this, listener);

            getService().getGiftcardDesigns(forwarder);
        }
    }
}
