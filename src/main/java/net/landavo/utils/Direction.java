/*
 * The four sides of a view, for settings that apply to one side.
 */
package net.landavo.utils;

/**
 * A side of a view, e.g. the margin on that side.
 */
public enum Direction {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
