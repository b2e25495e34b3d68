/*
 * Empty marker interface with no methods or type parameters.
 */
package net.landavo.api.callback;

public interface ServiceMarker {
}
