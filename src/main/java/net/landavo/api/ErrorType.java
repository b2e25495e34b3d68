/*
 * Enumerates three error categories: normal, network connection and unexpected.
 */
package net.landavo.api;

public enum ErrorType {
    NORMAL,
    NETWORK_CONNECTION,
    UNEXPECTED_ERROR
}
