package net.landavo.utils;

/**
 * Turns content read as bytes into a path the app can use, e.g. by writing it to a file.
 */
public interface ByteArrayConverter {
    String convert(byte[] bytes);
}
