/*
 * Wraps Android Resources to look up strings and to build path strings from a string resource.
 */
package net.landavo.resources;

import android.content.Context;
import android.content.res.Resources;

public class ResourceStrings {
    private final Resources resources;

    public ResourceStrings(Context context) {
        this.resources = context.getResources();
    }

    public String getString(int resourceId) {
        return resources.getString(resourceId);
    }

    /**
     * Base "api" with suffix "x" gives "api/x/", ending in a trailing slash.
     */
    public String getSuffixedPath(int basePathResourceId, String suffix) {
        return String.format("%s/%s/", resources.getString(basePathResourceId), suffix);
    }

    /**
     * Uses the fixed suffix "v1", so base "api" gives "api/v1/".
     */
    public String getVersionedPath(int basePathResourceId) {
        return getSuffixedPath(basePathResourceId, "v1");
    }
}
