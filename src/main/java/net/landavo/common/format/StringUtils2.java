package net.landavo.common.format;

/**
 * Text checks of the older screens.
 */
public class StringUtils2 {

    /**
     * True for null and for a text without characters.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
