/*
 * Sorts a device into one of three sizes: large, medium, small.
 */
package app.analytics;

public enum DeviceSize {
    LARGE, MEDIUM, SMALL
}
