package app.analytics;

/**
 * Whether an audit item list is being reviewed or worked through as an action plan. Callers
 * also know it as AuditMode.
 */
public enum AuditType {
    REVIEW,
    ACTION_PLAN
}
