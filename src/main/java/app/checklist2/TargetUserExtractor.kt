/*
 * Derives placeholder users from log-entry submissions, builds a count label for a list, and sets
 * a shared boolean flag held in payload.
 */
package app.checklist2

import kotlin.jvm.internal.Ref
import ixnozo.worknestbarista.data.dto.Submission
import ixnozo.worknestbarista.data.dto.UserDto

class TargetUserExtractor(private val caseIndex: Int, private val payload: Any?) {
    fun countLabel(list: List<*>): String {
        val size = list.size
        // Both branches give "0/size", so 3 items give "0/3" and an empty list gives "0/0".
        return if (size == 0) "0/0" else "0/$size"
    }

    // Builds one placeholder user per distinct employee named in log entries
    fun extractUsers(submissions: List<Submission>): List<UserDto> {
        val filtered = submissions.filter { s ->
            s.inputType == "LOG_ENTRY" ||
                s.submissionType?.name == "LOG_ENTRY"
        }
        // Missing or blank target employees are skipped. The nic fills two fields of the
        // placeholder user.
        val users = filtered.mapNotNull { s ->
            val nic = s.submissionData?.targetEmployee ?: return@mapNotNull null
            if (nic.isBlank()) return@mapNotNull null
            UserDto(
                nic,
                "ACTIVE",
                nic,
                "",
                null,
                null,
                null,
                emptyList(),
                emptyList(),
                null,
                null,
                false,
                true,
            )
        }
        // Only the first user for each nic is kept.
        return users.distinctBy { it.nic }
    }

    /**
     * payload must be a Ref.BooleanRef, or the cast throws ClassCastException.
     */
    fun markDone() {
        (payload as Ref.BooleanRef).element = true
    }
}
