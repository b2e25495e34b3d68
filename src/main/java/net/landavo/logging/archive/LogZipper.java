/*
 * Writes a zip archive that holds a single file, using Commons IO to copy the bytes.
 */
package net.landavo.logging.archive;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the app's log file into a zip archive for sending.
 */
public class LogZipper {

    /**
     * Writes a zip at zipPath that holds the file at filePath under its own name.
     */
    public static void zip(String zipPath, String filePath) throws IOException {
        File file = new File(filePath);
        // The input opens first, so a missing log file throws FileNotFoundException before
        // anything is created at zipPath. The resources close in reverse order, and closing the
        // zip writes its directory.
        try (InputStream in = new FileInputStream(file);
             ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zip.putNextEntry(new ZipEntry(file.getName()));
            // Copies the whole file into the open entry; closeEntry then finishes that entry
            // before the archive is closed.
            IOUtils.copy(in, zip);
            zip.closeEntry();
        }
    }
}
