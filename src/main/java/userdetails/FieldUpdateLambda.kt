package userdetails

import app.sync.MoneyFormatter
import app.sync.AppUtils
import app.sync.AppTimeConfig
import app.checklist2.ChecklistViewModel
import app.userselect.UserSelectViewModel
import java.time.LocalTime

/**
 * Routes a text callback to one of several view models. The index picks both the receiver type and
 * the field, so a receiver of the wrong type for its index throws ClassCastException. Every index
 * except 7 and the else branch throws on a null value.
 */
class FieldUpdateLambda(private val receiver: Any, private val index: Int) : (String?) -> Unit {
    /**
     * The form's fields build their handler as a bound function reference (arity, receiver, its
     * class, the handler's name and signature, flags); only the receiver and the kind are kept.
     */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, index: Int) :
        this(receiver, index)

    override fun invoke(newValue: String?) {
        when (index) {
            0 -> (receiver as UserManagementViewModel).onEmailChange(newValue!!)
            1 -> (receiver as UserManagementViewModel).apply {
                _firstName.value = newValue!!
                // The error map is copied and then reassigned rather than edited in place, so
                // observers get a new map. Only this field's error is cleared.
                validateErrors.value.toMutableMap().apply { remove("firstName") }.let { validateErrors.value = it }
            }
            2 -> (receiver as UserManagementViewModel).apply {
                _lastName.value = newValue!!
                validateErrors.value.toMutableMap().apply { remove("lastName") }.let { validateErrors.value = it }
            }
            3 -> (receiver as UserManagementViewModel).apply {
                // If normalization returns null, the previous NIC is kept and only the error is
                // cleared.
                MoneyFormatter.normalizeIdentifier(newValue!!, _nic.value)?.let { _nic.value = it }
                validateErrors.value.toMutableMap().apply { remove("nic") }.let { validateErrors.value = it }
            }
            4 -> (receiver as UserManagementViewModel).apply {
                // Input longer than 10 characters is dropped, so the field keeps its last accepted
                // value.
                if (newValue!!.length <= 10) _contactNo.value = newValue
                validateErrors.value.toMutableMap().apply { remove("contactNo") }.let { validateErrors.value = it }
            }
            5 -> (receiver as UserManagementViewModel).apply {
                _updateDevices.value = listOf(newValue!!)
                validateErrors.value.toMutableMap().apply { remove("deviceId") }.let { validateErrors.value = it }
            }
            6 -> (receiver as UserSelectViewModel).onSearchQueryChange(newValue!!)
            7 -> (receiver as UserSelectViewModel).apply {
                if (newValue != null) expandedUsers[newValue] = !(expandedUsers[newValue] ?: false)
            }
            8 -> (receiver as UserSelectViewModel).apply {
                _filteredUsers.value = newValue!!
            }
            9 -> (receiver as ChecklistViewModel).apply {
                _selectedScheduledTime.value = newValue!!
                val tasksForSlot = _allTasksBeforeFiltering.value.filter { it.scheduledTime == newValue }

                // If the slot has no tasks, the task, selection and submission lists keep their
                // earlier contents.
                if (tasksForSlot.isNotEmpty()) {
                    _allTasks.value = tasksForSlot
                    // The selected task is posted rather than set, so it may update after the
                    // other fields.
                    _selectedTask.postValue(tasksForSlot.first())
                    _allSubmissions.value = tasksForSlot.flatMap { it.submissions }
                }
                val slotInfo = _timeSlots.value.firstOrNull { it.startTime == newValue }
                slotInfo?.let {
                    val now = LocalTime.now(AppTimeConfig.updateTime)
                    // If the start time cannot be parsed, both button flags keep their previous
                    // values.
                    val startTimeJava = AppTimeConfig.parseTime(it.startTime) ?: return@let
                    if (AppUtils.isWithinTimeSlot(now, it.startTime, it.durationMinutes)) {
                        _showSubmitButton.value = false
                        _showResubmitButton.value = false
                    } else {
                        // Outside the slot, exactly one button shows: resubmit before the start
                        // time, submit otherwise.
                        _showResubmitButton.value = now.isBefore(startTimeJava)
                        _showSubmitButton.value = !_showResubmitButton.value
                    }
                }
            }
            else -> (receiver as ChecklistViewModel).apply {
                if(newValue!=null) expandedTasks[newValue] = !(expandedTasks[newValue] ?: false)
            }
        }
    }
}
