/*
 * Keeps one process-wide list of platforms behind static methods. The list is filled wholesale
 * from a full list response or one platform at a time from single lookups. getPlatforms returns
 * null until savePlatforms has run once, while getPlatform searches whatever is held. The
 * singleton is created lazily on the first use of any static method.
 */
package net.landavo.utils.platform;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.Platform;

public class PlatformCache {
    private static PlatformCache instance;

    /**
     * Set by the first replacePlatforms and never cleared, so after that getPlatforms always
     * returns a list.
     */
    private boolean loaded;
    private final ArrayList<Platform> platforms;

    private PlatformCache() {
        platforms = new ArrayList<>();
    }

    /**
     * Returns the live internal list, so changes made by callers reach the cache.
     */
    public static ArrayList<Platform> getPlatforms() {
        return instance().getLoadedPlatforms();
    }

    public static Platform getPlatform(Integer platformId) {
        // A null id returns null at once, before it would be unboxed for the int parameter of
        // findPlatform.
        if (platformId == null)
            return null;

        final ArrayList<Platform> platforms = instance().getAllPlatforms();
        return findPlatform(platforms, platformId);
    }

    private static Platform findPlatform(final List<Platform> platforms, int platformId) {
        for (Platform platform : platforms) {
            if (platformId == platform.getPlatformId()) {
                return platform;
            }
        }

        return null;
    }

    public static void savePlatforms(final List<Platform> platforms) {
        instance().replacePlatforms(platforms);
    }

    public static void savePlatform(final Platform platform) {
        instance().addPlatform(platform);
    }

    // Null until a full list has been stored.
    private ArrayList<Platform> getLoadedPlatforms() {
        return loaded ? platforms : null;
    }

    private void replacePlatforms(final List<Platform> platforms) {
        loaded = true;

        // Clearing first drops platforms added singly, leaving exactly the latest full response.
        this.platforms.clear();
        this.platforms.addAll(platforms);
    }

    private void addPlatform(final Platform platform) {
        // A platform whose id is already held is ignored and the first copy is kept. For example,
        // holding 1 and 4, saving 4 again does nothing and saving 6 appends it. loaded is not set
        // here.
        if (getPlatform(platform.getPlatformId()) == null) {
            platforms.add(platform);
        }
    }

    private ArrayList<Platform> getAllPlatforms() {
        return platforms;
    }

    private static PlatformCache instance() {
        if (instance == null) {
            instance = new PlatformCache();
        }

        return instance;
    }
}
