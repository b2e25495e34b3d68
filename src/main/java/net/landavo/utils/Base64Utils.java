/*
 * Decodes a Base64 string with Android's default flags and returns the decoded bytes read as UTF-8
 * text.
 */
package net.landavo.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Base64Utils
{
    public static String decodeBase64(String source) throws UnsupportedEncodingException {
        byte[] decoded = Base64.decode(source, Base64.DEFAULT);
        return new String(decoded, StandardCharsets.UTF_8);
    }
}
