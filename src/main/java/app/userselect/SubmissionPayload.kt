package app.userselect

/**
 * What one per-employee submission sends for a task: the employee it is for, the outlet chosen on
 * the last task, and the employee's field answers (the sync engine flattens dynamicFields into the
 * log entry). The keys are the ones the stored entries are read back by.
 */
class SubmissionPayload(val employeeName: String, val chosenOutlet: String?) {
    fun toPayloadMap(dynamicFields: Map<String, String>): Map<String, Any> = buildMap {
        put("target_employee", employeeName)
        chosenOutlet?.let { put("chosen_outlet", it) }
        if (dynamicFields.isNotEmpty()) put("dynamicFields", dynamicFields)
    }
}
