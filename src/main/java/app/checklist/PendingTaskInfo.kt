/*
 * Holds a task's start time, owner layer, duration and status with value equality over all four
 * fields. hashCode folds ownerLayerId, startTime, durationMinutes and then status, multiplying by
 * 31 between steps. A null startTime counts as 0, so equal instances always hash alike.
 */
package app.checklist

class PendingTaskInfo(
    val startTime: String?,
    val ownerLayerId: Int,
    val durationMinutes: Int,
    val status: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PendingTaskInfo) {
            return false
        }
        if (ownerLayerId != other.ownerLayerId) {
            return false
        }
        if (startTime != other.startTime) {
            return false
        }
        if (durationMinutes != other.durationMinutes) {
            return false
        }
        if (status != other.status) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = ownerLayerId.hashCode() * 31
        result = (result + (startTime?.hashCode() ?: 0)) * 31
        result = (result + durationMinutes.hashCode()) * 31
        return status.hashCode() + result
    }

    override fun toString(): String =
        "PendingTaskInfo(ownerLayerId=$ownerLayerId, startTime=$startTime, durationMinutes=$durationMinutes, status=$status)"
}
