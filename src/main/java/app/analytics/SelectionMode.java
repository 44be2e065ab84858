/*
 * Selection mode: normal use, or picking a user.
 */
package app.analytics;

public enum SelectionMode {
    NORMAL, USER_SELECT
}
