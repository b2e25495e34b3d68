/*
 * Static helpers that create files in a single cache subfolder: a timestamped photo file for the
 * camera, and a copy of a content-URI document stored under its display name. Both go through
 * directory, so the folder is made on first use.
 */
package net.landavo.scenes.contact.tickets.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files picked or photographed for a ticket live in the cache folder "attachments" (shared
 * through the FileProvider), so AttachmentLoader can read them by path.
 */
public final class AttachmentFiles {

    private AttachmentFiles() {
    }

    /**
     * Created on demand, so neither helper needs the folder to exist beforehand.
     */
    private static File directory(Context context) {
        File dir = new File(context.getCacheDir(), "attachments");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file for the camera to write its picture to.
     */
    public static File newPhotoFile(Context context) {
        // Only the path is built here; the file is created when the camera writes to it. Names
        // differ by millisecond, e.g. photo_1700000000000.jpg.
        return new File(directory(context), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies a picked document into the folder under its display name and returns the copy's
     * path.
     */
    public static String copy(Context context, Uri uri) throws IOException {
        // The URI's last segment is the fallback name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // getName keeps only the final component, so a display name such as ../x.txt is stored as
        // x.txt inside the folder; an existing file with that name is overwritten.
        File file = new File(directory(context), new File(name == null ? "attachment" : name).getName());
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot read " + uri);
        }
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        }
        return file.getAbsolutePath();
    }
}
