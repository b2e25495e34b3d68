/*
 * Declares an empty package-private class with no members.
 */
package net.landavo.scenes.authorization;

class AuthorizePlaceholder {
}
