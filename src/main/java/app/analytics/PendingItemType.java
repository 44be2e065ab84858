/*
 * Kinds of pending item: a completion or a log entry.
 */
package app.analytics;

public enum PendingItemType {
    COMPLETION, LOG_ENTRY
}
