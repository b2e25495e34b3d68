/*
 * Empty generic marker interface; its type parameter T is otherwise unused.
 */
package net.landavo.api.callback;

public interface TypedMarker<T> {
}
