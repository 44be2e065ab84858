/*
 * Names the app kinds; BARISTA is the only value.
 */
package app.analytics;

public enum AppType {
    BARISTA
}
