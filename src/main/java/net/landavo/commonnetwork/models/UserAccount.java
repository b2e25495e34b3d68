package net.landavo.commonnetwork.models;

/**
 * Request parameters of the user service; its calls take none.
 */
public class UserAccount {
}
