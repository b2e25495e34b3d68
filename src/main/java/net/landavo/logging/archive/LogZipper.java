package net.landavo.logging.archive;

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
        InputStream in = new FileInputStream(file);
        ZipOutputStream zip = null;
        try {
            zip = new ZipOutputStream(new FileOutputStream(zipPath));
            zip.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                zip.write(buffer, 0, read);
            }
            zip.closeEntry();
        } finally {
            in.close();
            if (zip != null) {
                zip.close();
            }
        }
    }
}
