/*
 * Produces a String for the given bytes of a picked file that has no path.
 */
package net.landavo.utils;

/**
 * Turns the bytes of a picked file that has no path of its own into a String that stands for it,
 * for FilePathResolver.
 */
public interface ByteArrayConverter {
    String convert(byte[] bytes);
}
