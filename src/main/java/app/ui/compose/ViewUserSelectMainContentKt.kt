/*
 * Lays out the user-selection screen: a header summarising the chosen task and user, then a card
 * holding the task list. The progress text is computed in place by walking every entry of
 * userTaskMap twice. The first pass counts YES_NO inputs and the second counts those answered YES,
 * with attendance_id excluded both times.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import lantalio.ChecklistItemDetailHeader
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.UserDto
import app.theme.AppColors
import app.userselect.UserTaskItem

@Composable
fun ViewUserSelectMainContent(contentPadding: PaddingValues,selectedTaskName: String,selectUser: UserDto?,selectUserName: String?,selectUserNic: String,attendanceValues: String?,progressValues: Double,userTaskMap: Map<String, UserTaskItem>,tasksList: List<UserTaskItem>,onUserSelectedTasks: String?,onTaskSelectedAll: (String?) -> Unit,userSelectedEnabled: Boolean,attendanceEnabled: Boolean,checkBoxFlage: Boolean,selections: Map<String, String>,onCheckedChange: (Boolean) -> Unit,onClick: () -> Unit, task: Task?) {
    Column(modifier = Modifier.fillMaxSize().padding(contentPadding).padding(horizontal = 16.dp) ,horizontalAlignment = Alignment.CenterHorizontally,verticalArrangement = Arrangement.Top,) {

        var totalTasks = 0
        for (userTask in userTaskMap.values) {
            for (inputType in userTask.task.inputTypeDefinition) {
                if (inputType.type == "YES_NO" && inputType.key != "attendance_id") {
                    totalTasks++
                }
            }
        }
        var totalCompleted = 0
        for (userTask in userTaskMap.values) {
            val yesNoKeys = userTask.task.inputTypeDefinition.filter {
                it.type == "YES_NO" && it.key != "attendance_id"
            }.mapNotNull { it.key }
            // Only selections whose key matches one of this task's YES_NO definitions are counted,
            // so answers stored under other keys or under attendance never raise the completed
            // total.
            val selections = userTask.yesNoSelections.filterKeys { it in yesNoKeys }
            val completed = selections.filter { it.value == "YES" }.size
            totalCompleted += completed
        }

        // Example: two tasks that each define two YES_NO inputs plus attendance, with three YES
        // answers, give "3/4". When there are no countable inputs, the header shows
        // attendanceValues instead, which may be null.
        val taskProgress = if (totalTasks > 0) "$totalCompleted/$totalTasks" else attendanceValues

        // The bar value comes from progressValues, not from the counts above, so the bar and the
        // text can disagree.
        ChecklistItemDetailHeader(taskName = selectedTaskName,userDto = selectUser,userNic = selectUserNic, userName = selectUserName.orEmpty(), taskProgress = taskProgress,progress = progressValues)

        // weight(1f) makes the card take whatever vertical space the header leaves in the column.
        Card(modifier = Modifier.fillMaxWidth().weight(1f),
            shape = RoundedCornerShape(dimensionResource(R.dimen.task_card_corner_radius)),
            colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.task_card_elevation))) {
            TaskListContent(taskData = userTaskMap,selectedTask = checkBoxFlage)
        }
    }
}
