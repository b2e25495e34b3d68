/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package net.landavo.utils.bases.itemcard;

class ItemCardPlaceholder {
    ItemCardPlaceholder(){}
}
