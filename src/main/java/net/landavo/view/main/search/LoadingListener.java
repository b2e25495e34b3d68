/*
 * SearchAdapter calls it with true when a page request starts and false when it finishes.
 */
package net.landavo.view.main.search;

/**
 * Told when the search adapter starts and stops loading a further page of results.
 */
public interface LoadingListener {

    void onLoadingChanged(boolean loading);
}
