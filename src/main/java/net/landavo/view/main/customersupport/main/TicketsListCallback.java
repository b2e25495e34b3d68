/*
 * Lets the screen show progress while TicketsListAdapter fetches a page of tickets.
 */
package net.landavo.view.main.customersupport.main;

/**
 * Tells the ticket list's screen when a page of tickets starts and ends loading.
 */
public interface TicketsListCallback {

    void onLoadStarted();

    void onLoadFinished();
}
