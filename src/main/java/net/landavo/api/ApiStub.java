/*
 * Declares an empty package-private class with no members.
 */
package net.landavo.api;

class ApiStub {
}
