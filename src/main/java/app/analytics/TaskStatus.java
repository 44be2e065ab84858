package app.analytics;

public enum TaskStatus {
    /**
     * Constant order fixes ordinal(), so reordering changes ordinal values.
     */
    COMPLETED,
    ONGOING,
    FUTURE
}
