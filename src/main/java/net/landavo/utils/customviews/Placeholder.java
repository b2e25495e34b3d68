/*
 * Declares an empty package-private class with no members.
 */
package net.landavo.utils.customviews;

class Placeholder {
}
