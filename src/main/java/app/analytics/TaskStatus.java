package app.analytics;

public enum TaskStatus {
    /**
     * Constant order fixes ordinal(), so reordering changes ordinal values.
     */
    COMPLETED,
    ONGOING,
    FUTURE,
    // The outcomes the sales status badge also colours by.
    FAILED,
    NOT_ATTEMPTED
}
