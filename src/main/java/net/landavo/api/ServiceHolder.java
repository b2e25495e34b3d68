/*
 * Provides a base class holding one service object of type T, which subclasses set.
 */
package net.landavo.api;

public abstract class ServiceHolder<T> {

    protected T service;

}
