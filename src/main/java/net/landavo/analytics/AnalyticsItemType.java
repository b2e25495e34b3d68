package net.landavo.analytics;

/**
 * The kind of item that an analytics event is about.
 */
public enum AnalyticsItemType {
    PRODUCT
}
