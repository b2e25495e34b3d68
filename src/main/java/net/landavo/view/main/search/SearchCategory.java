/*
 * A constant's name() is what SearchArguments stores as the search type.
 */
package net.landavo.view.main.search;

/**
 * What a search looks in: title is the plain search by a game's name.
 */
public enum SearchCategory {
    title
}
