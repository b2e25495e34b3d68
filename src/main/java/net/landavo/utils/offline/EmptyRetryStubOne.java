/*
 * Declares an empty class with no fields or methods.
 */
package net.landavo.utils.offline;

class EmptyRetryStubOne {}
