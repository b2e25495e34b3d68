/*
 * Declares an empty marker interface with no methods or constants.
 */
package net.landavo.scenes.cart.adapter;

public interface CartRowMarker {
}
