/*
 * Implements ByteArrayConverter by creating a uniquely named file in the default temporary
 * directory, writing all the bytes in one call and returning the file's absolute path.
 */
package net.landavo.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where and how picked images are kept: it writes image bytes into a new temporary JPEG file (in
 * the app's cache folder on Android) and gives back the file's path.
 */
public class PickerConfig implements ByteArrayConverter {

    private static final String FILE_PREFIX = "avatar";
    private static final String FILE_SUFFIX = ".jpg";
    /**
     * JPEG quality used when a camera image is stored.
     */
    static final int JPEG_QUALITY = 90;

    /**
     * Returns null when the file cannot be written.
     */
    @Override
    public String convert(byte[] bytes) {
        try {
            File file = File.createTempFile(FILE_PREFIX, FILE_SUFFIX);
            // try-with-resources closes the stream even when the write fails, and that failure
            // then reaches the catch below.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
