package app.analytics

/** The audit item list's mode (review or action plan): AuditType, under the name the item views use. */
typealias AuditMode = AuditType
