/*
 * Process-wide in-memory cache of regions, held by a lazily created singleton behind static
 * methods. setRegions replaces the whole list and marks it loaded. addRegion appends one region
 * when none with its id is present, without marking the list loaded. Lookups by id search whatever
 * is held, whether loaded or not.
 */
package net.landavo.utils.regions;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.Region;

public class RegionCache {

    private static RegionCache instance;
    private final ArrayList<Region> regions = new ArrayList<>();
    private boolean loaded;

    private RegionCache() {
    }

    // Returns null until the full list has been stored once.
    public static ArrayList<Region> getRegions() {
        return getInstance().loadedRegions();
    }

    public static Region getRegionById(Integer id) {
        // A null id returns null without searching; otherwise the result is the first region with
        // a matching id, or null if none matches.
        return id != null ? findRegionById(getInstance().allRegions(), id): null;
    }

    private static Region findRegionById(List<Region> regions, int id) {
        Region found = null;
        for (Region region : regions) {
            if (id == region.getRegionId()) {
                found = region;
                break;
            }
        }
        return found;
    }

    public static void setRegions(List<Region> regions) {
        getInstance().storeRegions(regions);
    }

    public static void addRegion(Region region) {
        getInstance().cacheRegion(region);
    }

    private ArrayList<Region> loadedRegions() {
        return loaded ? regions : null;
    }

    private void storeRegions(List<Region> allRegions) {
        loaded = true;
        // Clearing first means a full list replaces earlier single additions instead of merging
        // with them.
        regions.clear();
        regions.addAll(allRegions);
    }

    private void cacheRegion(Region region) {
        Region saved = getRegionById(region.getRegionId());
        if (saved == null) {
            regions.add(region);
        }
    }

    private ArrayList<Region> allRegions() {
        return regions;
    }

    private static RegionCache getInstance() {
        if (instance == null) {
            instance = new RegionCache();
        }
        return instance;
    }
}
