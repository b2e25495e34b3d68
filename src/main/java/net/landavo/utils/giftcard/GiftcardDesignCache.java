/*
 * Keeps one process-wide list of gift-card designs behind static methods. The list is filled
 * either wholesale from a full list response or one design at a time from single lookups. A loaded
 * flag separates the two: getDesigns returns null until saveDesigns has run once, while getDesign
 * searches whatever is held, including designs added singly. The singleton is created lazily on
 * the first use of any static method.
 */
package net.landavo.utils.giftcard;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.GiftcardDesign;

public class GiftcardDesignCache {
    private static GiftcardDesignCache instance;

    /**
     * Set by the first replaceDesigns and never cleared, so once a full list has been stored,
     * getDesigns keeps returning a list.
     */
    private boolean loaded;
    private final ArrayList<GiftcardDesign> designs;

    private GiftcardDesignCache() {
        designs = new ArrayList<>();
    }

    /**
     * Returns the live internal list, not a copy, so a caller that changes it changes the cache.
     */
    public static ArrayList<GiftcardDesign> getDesigns() {
        return instance().getLoadedDesigns();
    }

    public static GiftcardDesign getDesign(final int giftcardDesignId) {
        // Searches all held designs by id whether or not a full list was loaded, and gives null
        // when the id is absent.
        final ArrayList<GiftcardDesign> designs = instance().getAllDesigns();
        return findDesign(designs, giftcardDesignId);
    }

    private static GiftcardDesign findDesign(final List<GiftcardDesign> designs, final int giftcardDesignId) {
        for (GiftcardDesign design : designs) {
            if (giftcardDesignId == design.getId()) {
                return design;
            }
        }

        return null;
    }

    public static void saveDesigns(final List<GiftcardDesign> designs) {
        instance().replaceDesigns(designs);
    }

    public static void saveDesign(final GiftcardDesign design) {
        instance().addDesign(design);
    }

    // Null until a full list has been stored.
    private ArrayList<GiftcardDesign> getLoadedDesigns() {
        return loaded ? designs : null;
    }

    private void replaceDesigns(final List<GiftcardDesign> designs) {
        loaded = true;

        // Clearing first drops designs added singly, so the stored list matches the latest full
        // response exactly.
        this.designs.clear();
        this.designs.addAll(designs);
    }

    private void addDesign(final GiftcardDesign design) {
        // A design whose id is already held is ignored and the earlier copy is kept. For example,
        // holding ids 3 and 7, saving 7 again changes nothing and saving 9 appends it. This does
        // not set loaded.
        if (getDesign(design.getId()) == null) {
            designs.add(design);
        }
    }

    private ArrayList<GiftcardDesign> getAllDesigns() {
        return designs;
    }

    private static GiftcardDesignCache instance() {
        if (instance == null) {
            instance = new GiftcardDesignCache();
        }

        return instance;
    }
}
