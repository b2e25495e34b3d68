/*
 * Parses server timestamps with a fixed pattern and formats dates with the caller's pattern. Input
 * that cannot be read becomes null, and a null date then becomes an empty string.
 */
package net.landavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's dates ("2021-03-05 14:30:00") and writes them in a pattern of the screen.
 */
public class DateFormatter {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Null when the text is not a server date.
     */
    public static Date parseDate(String date) {
        try {
            // Locale.US keeps the parse independent of the device's language, and a new formatter
            // per call means no SimpleDateFormat instance is shared between threads.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Empty for a date that could not be read.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
