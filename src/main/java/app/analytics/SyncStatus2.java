/*
 * Sync states of a record: pending, synced, failed, completion-call stages, or replaced by the
 * server.
 */
package app.analytics;

public enum SyncStatus2 {
    PENDING_SYNC,
    SYNCED,
    SYNC_FAILED,
    PENDING_COMPLETION_API_CALL,
    COMPLETION_API_CALLED_PENDING_DATA_REFRESH,
    COMPLETION_API_FAILED,
    SUPERSEDED_BY_SERVER
}
