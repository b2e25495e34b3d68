/*
 * Empties a folder recursively, deleting each sub-folder's contents before the sub-folder itself.
 */
package net.landavo.utils;

import java.io.File;

/**
 * Deletes everything inside a folder, sub-folders included; the folder itself stays.
 */
public class CacheCleaner {

    public void clear(File directory) {
        File[] children = directory.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read, so such a
        // path is left as it is.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }
}
