/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.landavo.scenes.main.section.adapters;

class EmptyMarker {
}
