/*
 * Strips surrounding whitespace and a leading data URI header from Base64 text, e.g. "
 * data:x;base64,AAAA " becomes "AAAA".
 */
package net.landavo.utils;

/**
 * Readies the Base64 content of a game code or a ticket attachment for decoding.
 */
public class CodeContentUtils {

    /**
     * Trims the content and drops a data URI header such as "data:image/png;base64,", whose
     * letters would otherwise be decoded as part of the image.
     */
    public static String prepare(String content) {
        String prepared = content.trim();
        int separator = prepared.indexOf(',');
        // Text that does not start with data:, or that has no comma, is only trimmed.
        if (prepared.startsWith("data:") && separator >= 0) {
            prepared = prepared.substring(separator + 1);
        }
        return prepared;
    }
}
