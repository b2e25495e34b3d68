package net.landavo.utils;

/**
 * Readies the Base64 content of a game code for decoding.
 */
public class CodeContentUtils
{
    private static final String BASE64_MARKER = ";base64,";

    /**
     * Drops surrounding whitespace and a data URI prefix such as "data:image/png;base64,", so only
     * the Base64 text itself is left.
     */
    public static String prepare(String content)
    {
        String prepared = content.trim();
        int marker = prepared.indexOf(BASE64_MARKER);
        if (prepared.startsWith("data:") && marker >= 0)
        {
            prepared = prepared.substring(marker + BASE64_MARKER.length());
        }
        return prepared;
    }
}
