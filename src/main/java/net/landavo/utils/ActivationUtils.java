/*
 * Converts plain-text activation instructions to styled text, going through HTML with br line
 * breaks.
 */
package net.landavo.utils;

/**
 * The activation instructions of a product, which come as HTML with plain line breaks.
 */
public class ActivationUtils {

    /**
     * The instructions as HTML, their line breaks made into br tags.
     */
    public static String prepareHtml(String activation) {
        // The pair \r\n is replaced first, so a\r\nb becomes a<br>b; in the other order a stray \r
        // would be left before the br.
        return activation.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    public static CharSequence format(String activation) {
        return HtmlUtils.fromHtml(prepareHtml(activation));
    }

    public static CharSequence formatDetails(String activationDetails) {
        return format(activationDetails);
    }
}
