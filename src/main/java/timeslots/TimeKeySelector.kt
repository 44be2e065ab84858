package timeslots

/** Key selector of the time-slot lists; its kind 7 keys a TimeSlotDisplayInfo by its start time. */
typealias TimeKeySelector = app.audit2.AuditMapper
