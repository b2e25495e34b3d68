/*
 * Callbacks for the network coming up or going away.
 */
package net.landavo.utils.offline;

public interface ConnectivityListener {
    void onConnected();
    void onDisconnected();
}
