/*
 * Abstract base whose subclasses each return their content as a string.
 */
package net.landavo.commonnetwork.models;

public abstract class BaseGameCode
{

	public abstract String getContent();

}
